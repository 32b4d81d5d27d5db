/*
 * Shows a car's reported position on a Baidu map, along with its address, GPS update time,
 * straight-line distance from the user and an entry point for navigation. Launch extras fill the
 * view model first. Observers on its LiveData then redraw the marker, texts and camera, both from
 * those values and from each home bean that getHomeData delivers later. Two marker overlays share
 * the car position, and after each status update only the one matching that status stays on the
 * map. Order matters in onCreate: the marker options read the car position, so the extras must be
 * loaded before setupListener runs.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.activity.viewModels
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ConvertUtils
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityCarLocationBinding
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.LocationUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.CarLocationViewModel
import com.dq.xqax.viewModel.GlobalViewModel
import com.dq.xqax.widget.ChoiceMapDialogFragment

class CarLocationActivity : BaseActivity() {
    lateinit var binding: ActivityCarLocationBinding
    val viewModel by viewModels<CarLocationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getExtraData()
        initMapView()
        setupListener()
        LocationUtil.startLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        viewModel.clearDisposableList()
    }

    private fun getExtraData() {
        viewModel.address.value = intent.getStringExtra("address")
        // A missing status defaults to 0, which every status check here treats as off, since only
        // 1 means on.
        viewModel.deviceStatus.value = intent.getIntExtra("device_status", 0)
        viewModel.updateLatLng(intent.getStringExtra("lat"), intent.getStringExtra("lng"))
        binding.tvUpdateTime.text = intent.getStringExtra("gps_update_time")
        //显示距离
        if (viewModel.address.value != "未知位置") {
            binding.tvDistance.text =
                "距您直线${getDistance()}千米"
        }
    }

    private fun initMapView() {
        // The map view's child at index 1 is taken to be the built-in zoom control, and it is
        // hidden only if it has one of the expected types, so a different child layout is left
        // untouched.
        val zoomControl = binding.mapView.getChildAt(1)
        if (zoomControl is ImageView || zoomControl is ZoomControls) {
            zoomControl.visibility = View.INVISIBLE
        }
        binding.mapView.showScaleControl(false)
        // Insets the map's usable area by 12dp on the right and 80dp at the bottom, which moves
        // where centred targets land.
        binding.mapView.map.setViewPadding(0, 0, ConvertUtils.dp2px(12F), ConvertUtils.dp2px(80F))
        binding.mapView.map.isMyLocationEnabled = true
    }

    private fun setupListener() {
        //返回
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        //点击更新定位
        binding.imgUpdateLocation.setOnClickListener(ClickProxy {
            // The new car data comes back through the homeBean observer below.
            viewModel.getHomeData()
            LocationUtil.startLocation()
        })
        //地址
        viewModel.address.observe(this) {
            binding.tvAddress.text = it
            // Blank or unknown addresses hide the distance line, which matches the check in
            // getExtraData.
            binding.tvDistance.visibility =
                if (it.isNullOrBlank() || it == "未知位置") View.GONE else View.VISIBLE
        }
        viewModel.homeBean.observe(this){
            // Writes the refreshed bean into the same LiveData fields that the extras filled, so
            // the address and status observers redraw.
            viewModel.address.value = it.formatAddress()
            viewModel.deviceStatus.value = it.deviceState
            viewModel.gpsUpdateTime = it.gpsTime
            binding.tvUpdateTime.text = viewModel.gpsUpdateTime
            // True only for 1, false otherwise (also when deviceState is null).
            GlobalViewModel.deviceStatus.value = it.deviceState == 1
        }
        //加载框
        viewModel.showLoading.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        //添加标记物
        val markerOptionsOff: OverlayOptions = MarkerOptions()
            .flat(true)
            .anchor(0.5f, 0.5f)
            //关闭时的车辆图标
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_icon_off))
            .position(viewModel.carLatLng.value)
        val markerOptionsOn: OverlayOptions = MarkerOptions()
            .flat(true)
            .anchor(0.5f, 0.5f)
            //开启时的车辆图标
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_icon_on))
            .position(viewModel.carLatLng.value)
        // Both markers start on the map. The deviceStatus observer fires once the activity starts,
        // using the status from the extras, and then removes both markers and re-adds only the
        // matching one.
        var markerOn = binding.mapView.getMap().addOverlay(markerOptionsOn) as Marker
        var markerOff = binding.mapView.getMap().addOverlay(markerOptionsOff) as Marker

        //车辆状态1 开启
        viewModel.deviceStatus.observe(this){
            // Removing both markers before adding one keeps a single car marker even when the same
            // status repeats. The vars are reassigned so that later removals and position moves
            // reach the marker currently shown.
            if(it == 1){
                markerOff.remove()
                markerOn.remove()
                //显示开启状态
                markerOn = binding.mapView.getMap().addOverlay(markerOptionsOn) as Marker
            } else {
                markerOff.remove()
                markerOn.remove()
                //关闭
                markerOff = binding.mapView.getMap().addOverlay(markerOptionsOff) as Marker
            }
            binding.ivLocationIc.isEnabled = it == 1
            binding.imgAddressIc.isEnabled = it == 1
        }
        //导航
        binding.viewNavigation.setOnClickListener(ClickProxy {
            // A latitude or longitude of exactly 0.0 is treated as no fix.
            if(viewModel.carLatLng.value?.latitude != 0.0 && viewModel.carLatLng.value?.longitude != 0.0){
                val dialog = ChoiceMapDialogFragment(GlobalViewModel.currentLng.value,
                                                     viewModel.carLatLng.value,
                                                     viewModel.address.value)
                dialog.show(supportFragmentManager, "ChoiceMapDialogFragment")
            } else {
                ToastUtil.toastCenter("车辆位置获取失败")
            }
        })
        //定位到车辆位置
        binding.imgMyLocation.setOnClickListener {
            val builder = MapStatus.Builder()
            builder.target(viewModel.carLatLng.value).zoom(19.0f)
            binding.mapView.getMap()
                .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
        //车位置
        viewModel.carLatLng.observe(this){
            // The marker options keep their first position, so the markers are moved here.
            markerOn.position = it
            markerOff.position = it
            // The distance is recalculated against the new car position, and the camera then
            // recentres on it at zoom 19.
            binding.tvDistance.text = "距您直线${getDistance()}千米"
            val builder = MapStatus.Builder()
            builder.target(it).zoom(19.0f)
            binding.mapView.getMap()
                .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * DistanceUtil returns metres, so dividing by 1000 and formatting to two decimals gives
     * kilometres; for example, 1534 m becomes "1.53". Any exception leaves the default "0".
     */
    private fun getDistance(): String {
        var distance = "0"
        try {
            val distanceKm: Double =
                DistanceUtil.getDistance(GlobalViewModel.currentLng.value,
                                         viewModel.carLatLng.value) / 1000
            distance = String.format("%.2f", distanceKm)
        } catch (e: Exception) {
        }
        return distance
    }
}
