/*
 * Shows a vehicle's driving track for a chosen time window on a Baidu map and animates a car
 * marker along it. Tab clicks write startTime and endTime into the view model and then set
 * currentTab. The currentTab observer restyles the tabs, writes the window label, clears the map
 * through resetPlay and asks the view model for the track. The gpsListData observer passes the
 * points to handlerData, which rebuilds polyLineList, draws the line and markers, and starts
 * playTrack. moveLooper walks the car between consecutive points on an Rx thread and posts marker
 * changes to the main handler until its subscription is disposed.
 */
package com.dq.xqax.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.activity.viewModels
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.VideoTrackBean
import com.dq.xqax.databinding.ActivityVideoTrackBinding
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.GlobalViewModel
import com.dq.xqax.viewModel.VideoTackViewModel
import com.dq.xqax.widget.ReplayBottomTimeSetDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

class VideoTrackActivity : BaseActivity() {
    private val viewModel: VideoTackViewModel by viewModels()
    private lateinit var binding: ActivityVideoTrackBinding
    /**
     * The running playback subscription. moveLooper replaces it, and playTrack, resetPlay and
     * onPause dispose it.
     */
    private var disposable: Disposable? = null

    // 保存所有经纬度坐标，运动轨迹回溯
    private val polyLineList: MutableList<LatLng> =ArrayList()

    //是否停止移动,默认为不停止
    @Volatile
    private var isMove = true
    /**
     * Marker updates made on the Rx thread are posted here. onDestroy drops any that are still
     * queued.
     */
    private val mHandler: Handler = ThreadUtils.getMainHandler()
    private var mGreenTexture: BitmapDescriptor? = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png")
    private var mMoveMarker: Marker? = null
    private var baiduMap: BaiduMap? = null
    private var mPolyline: Polyline? = null
    private var bottomCustomTimeDialog: ReplayBottomTimeSetDialogFragment? = null

    //默认小车每次移动距离
    @Volatile
    var mDistance: Double = 0.000005

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoTrackBinding.inflate(layoutInflater)
        setContentView(binding.root)
         // A missing extra defaults to the current time, so start, end and maxTime can all equal
         // now.
         viewModel.startTime = intent.getLongExtra("startTime",System.currentTimeMillis())
         viewModel.endTime = intent.getLongExtra("endTime",System.currentTimeMillis())
         viewModel.maxTime = intent.getLongExtra("maxTime",System.currentTimeMillis())
         // This is set before initListener registers its observer. LiveData hands the value to the
         // observer once the activity starts, which triggers the first fetch.
         viewModel.currentTab.value = intent.getIntExtra("tab",0)
        binding.head.titleText.text = "行驶轨迹"
        initMap()
        initListener()
        setCurrentLocation()
    }
    private fun initListener(){
        binding.head.ivReturn.setOnClickListener {
            finish()
        }
        // Each index from 0 to 3 highlights its own label and shows only its underline. Any other
        // value skips the restyling but still relabels, resets and fetches.
        viewModel.currentTab.observe(this){
            when(it){
                0->{
                    changeTabTextColor(true,binding.tvRecentThreeHours)
                    changeTabTextColor(false,binding.tvRecentSixHours)
                    changeTabTextColor(false,binding.tvRecentHalfDay)
                    changeTabTextColor(false,binding.tvRecentCustomTime)
                    binding.viewRecentThreeLine.visibility = View.VISIBLE
                    binding.viewRecentSixLine.visibility = View.GONE
                    binding.viewRecentHalfDayLine.visibility = View.GONE
                    binding.viewRecentCustomTimeLine.visibility = View.GONE
                }
                1->{
                    changeTabTextColor(false,binding.tvRecentThreeHours)
                    changeTabTextColor(true,binding.tvRecentSixHours)
                    changeTabTextColor(false,binding.tvRecentHalfDay)
                    changeTabTextColor(false,binding.tvRecentCustomTime)
                    binding.viewRecentThreeLine.visibility = View.GONE
                    binding.viewRecentSixLine.visibility = View.VISIBLE
                    binding.viewRecentHalfDayLine.visibility = View.GONE
                    binding.viewRecentCustomTimeLine.visibility = View.GONE
                }
                2->{
                    changeTabTextColor(false,binding.tvRecentThreeHours)
                    changeTabTextColor(false,binding.tvRecentSixHours)
                    changeTabTextColor(true,binding.tvRecentHalfDay)
                    changeTabTextColor(false,binding.tvRecentCustomTime)
                    binding.viewRecentThreeLine.visibility = View.GONE
                    binding.viewRecentSixLine.visibility = View.GONE
                    binding.viewRecentHalfDayLine.visibility = View.VISIBLE
                    binding.viewRecentCustomTimeLine.visibility = View.GONE
                }
                3->{
                    changeTabTextColor(false,binding.tvRecentThreeHours)
                    changeTabTextColor(false,binding.tvRecentSixHours)
                    changeTabTextColor(false,binding.tvRecentHalfDay)
                    changeTabTextColor(true,binding.tvRecentCustomTime)
                    binding.viewRecentThreeLine.visibility = View.GONE
                    binding.viewRecentSixLine.visibility = View.GONE
                    binding.viewRecentHalfDayLine.visibility = View.GONE
                    binding.viewRecentCustomTimeLine.visibility = View.VISIBLE
                }
            }
            // The click handlers set the window times before they set currentTab, so the label
            // shows the new range.
            binding.tvSelectTimeValue.text = convertTimeToYYMMDD(viewModel.startTime) + " - " + convertTimeToYYMMDD(viewModel.endTime)
            resetPlay()
            viewModel.getTrackFromServer()
        }
        binding.tvRecentThreeHours.setOnClickListener(ClickProxy{
            // 3 * 60 * 60 * 1000 = 10,800,000 ms. Adding 1000 makes the window one second short of
            // three hours. The window ends now, also after a custom range that ended earlier.
            viewModel.endTime = System.currentTimeMillis()
            viewModel.startTime = System.currentTimeMillis() - 3 * 60 * 60 * 1000 + 1000
            viewModel.currentTab.value = 0
        })
        // 6 h is 21,600,000 ms, so the window starts at now − 21,599,000 ms.
        binding.tvRecentSixHours.setOnClickListener(ClickProxy {
            viewModel.endTime = System.currentTimeMillis()
            viewModel.startTime = System.currentTimeMillis() - 6 * 60 * 60 * 1000+ 1000
            viewModel.currentTab.value = 1

        })
        // 12 h is 43,200,000 ms, which still fits in an Int, so the window starts at now −
        // 43,199,000 ms.
        binding.tvRecentHalfDay.setOnClickListener(ClickProxy {
            viewModel.endTime = System.currentTimeMillis()
            viewModel.startTime = System.currentTimeMillis() - 12 * 60 * 60 * 1000+ 1000
            viewModel.currentTab.value = 2

        })
        // Only the tab changes here, so the observer first refetches the current start and end,
        // and then the dialog opens. setValue notifies the observer even when the value is
        // unchanged, so tapping this tab again also refetches.
        binding.tvRecentCustomTime.setOnClickListener(ClickProxy {
            viewModel.currentTab.value = 3
            getMaxTime()
        })

        // Each new list replaces the drawn track and restarts playback.
        viewModel.gpsListData.observe(this){
            handlerData(it)
        }
        viewModel.showLoading.observe(this){
            if(it){
                showLoading()
            }else{
                hideLoading()
            }
        }
    }

    /**
     * A maxTime of 0 (an explicit 0 extra) is replaced by startTime before the dialog gets it.
     */
    private fun getMaxTime() {
        if (viewModel.maxTime == 0L) {
            viewModel.maxTime = viewModel.startTime
        }
        showTimeDialog()
    }
    private fun showTimeDialog() {
        // The isAdded check keeps a second tap from stacking another dialog while one is showing.
        if (bottomCustomTimeDialog?.isAdded == true) return
        // Only tab 3 builds a dialog. The caller has just set it.
        when(viewModel.currentTab.value){
            3->{
                bottomCustomTimeDialog = ReplayBottomTimeSetDialogFragment(
                    viewModel.maxTime,viewModel.startTime, viewModel.endTime
                )
                bottomCustomTimeDialog?.show(
                    supportFragmentManager, "ReplayBottomTimeSetDialogFragment"
                )
                bottomCustomTimeDialog?.setTimePeriodConfirmListener(object :
                    ReplayBottomTimeSetDialogFragment.TimePeriodConfirmListener {
                    // The tab is already 3 here, so the observer won't fire again. The label is
                    // set, the map reset and the track fetched directly.
                    override fun onTimePeriodConfirmed(startTime: Long, endTime: Long, locCode: String) {
                        viewModel.startTime = startTime
                        viewModel.endTime = endTime
                        binding.tvSelectTimeValue.text = convertToSelectTime(startTime,endTime)
                        resetPlay()
                        viewModel.getTrackFromServer()
                    }
                })
            }
        }
    }
    /**
     * Uses the same minute-precision pattern as the tab label, so both paths show the range alike.
     */
    private fun convertToSelectTime(startTime: Long,endTime:Long) : String {
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return "${sdf.format(java.util.Date(startTime))} - ${sdf.format(java.util.Date(endTime))}"
    }
    private fun handlerData(it:List<VideoTrackBean>){
        // An empty result returns before polyLineList is touched. The map was already cleared by
        // resetPlay, so nothing is drawn.
        if (it.isEmpty()) {
            ToastUtil.toastCenter(StringUtils.getString(R.string.reply_no_data_tips))
            return
        }
        if (polyLineList.isNotEmpty()){
            polyLineList.clear()
        }
        it.forEach{data ->
            val latLng = LatLng((data.lat?:"0").toDouble(),(data.lng?:"0").toDouble())
            polyLineList.add(latLng)
        }
        // Drawing must come before playTrack because it creates mMoveMarker, which the loop moves.
        drawPolyLine()
        binding.loadingContainer.visibility = View.GONE
        playTrack()
    }

    //轨迹回放
    private fun playTrack() {
        // Disposing before moveLooper keeps just one loop moving the marker. The camera centres on
        // the first point.
        if (polyLineList.isNotEmpty()){
            val msUpdate = MapStatusUpdateFactory.newMapStatus( MapStatus.Builder().target(polyLineList[0]).build())
            baiduMap?.animateMapStatus(msUpdate)
            //先销毁之前的计时器观察者
            disposable?.dispose()
            //轨迹回溯
            moveLooper()
        }
    }

    private fun moveLooper(){
        // Ticks 0, 1, 2… arrive on an Rx thread. The subscriber sleeps inside a tick, so the next
        // tick is not delivered until this one returns, and segments play one after another. With
        // 3 points, ticks 0 and 1 animate 0→1 and 1→2. From tick 2 on (2 ≥ size − 1) only isMove
        // changes, until the subscription is disposed.
        disposable = Observable.interval(30, TimeUnit.MILLISECONDS)//每隔30毫秒，执行一次
            .subscribeOn(Schedulers.io())
            .subscribe { index ->
                if(polyLineList.size == 0 || index.toInt() >= polyLineList.size - 1){
                    isMove = false
                } else {
                    val startPoint: LatLng = polyLineList[index.toInt()]
                    val endPoint: LatLng = polyLineList[index.toInt() + 1]
                    mMoveMarker?.position = startPoint
                    // Rotation is applied on the main thread, facing from this segment's start
                    // toward its end.
                    mHandler.post {
                        if(baiduMap == null){
                            return@post
                        }
                        //调整小车方向
                        mMoveMarker?.setRotate(getAngle(startPoint, endPoint).toFloat())
                    }
                    // Slope is latitude change per longitude change. It is Double.MAX_VALUE when
                    // both points share a longitude.
                    val slope = getSlope(startPoint, endPoint)
                    var moveLat = startPoint.latitude
                    var moveLng = startPoint.longitude
                    // True means latitude falls along the segment. yMoveDistance is then positive,
                    // and moveLat -= yMoveDistance lowers it. False flips the sign, so the same
                    // subtraction raises it.
                    val isYAdd = startPoint.latitude > endPoint.latitude//起点纬度是否大于终点纬度
                    val isXAdd = startPoint.longitude > endPoint.longitude//起点经度是否大于终点经度
                    //求出函数 y=kx+b里的b值（由于实际地图中的经纬度并非是一个正圆，经度1度与纬度一度间的距离是不同的，不能把地图当做一个平面直角坐标系对待，必须考虑比例尺，因此这里的b值只是一个变量，并不是坐标里的那个b值）
                    val b = getInterception(slope, startPoint)
                    // Worked example: from (30.0, 120.0) to (30.001, 120.002), slope = 0.5. The
                    // longitude step is 0.000005 / √1.25 ≈ 0.00000447 and the latitude step is ≈
                    // 0.00000224, negated because latitude rises.
                    val xMoveDistance =
                        if (isXAdd) getXMoveDistance(slope) else -1 * getXMoveDistance(slope)
                    val yMoveDistance =
                        if (isYAdd) getYMoveDistance(slope) else -1 * getYMoveDistance(slope)
                    //控制小车移动轨迹
                    while (moveLat > endPoint.latitude == isYAdd && moveLng > endPoint.longitude == isXAdd) {
                        // The point is emitted before stepping, so the first frame sits exactly on
                        // the segment start.
                        val newPoint: LatLng = if (slope == Double.MAX_VALUE) { //斜率无穷大时,控制小车的维度（纬度）变化
                            val point = LatLng(moveLat, moveLng)
                            moveLat -= yMoveDistance
                            point
                        } else if (slope == 0.0) { //斜率等于0时，控制小车的经度变化
                            moveLng -= xMoveDistance
                            LatLng(moveLat, moveLng)
                        } else {
                            // Longitude is solved from lat = slope·lng + b, so the point stays on
                            // the segment's line. With b = 30 − 0.5·120 = −30 and moveLat = 30.0,
                            // lng = 60 / 0.5 = 120.0.
                            val point = LatLng(moveLat, (moveLat - b) / slope)
                            moveLat -= yMoveDistance
                            point
                        }
                        // The step has already been applied, so skipping this point still advances
                        // the loop. The sleep is skipped too.
                        if (newPoint.latitude == 0.0 && newPoint.longitude == 0.0) {
                            continue
                        }
                        // Each step's marker move is applied on the main thread, in posting order.
                        mHandler.post {
                            if(baiduMap == null){
                                return@post
                            }
                            //实时移动小车的位置，改变经纬度
                            mMoveMarker?.position = newPoint
                            mMoveMarker?.setPositionWithInfoWindow(newPoint)
                        }
                        if(index.toInt() == polyLineList.size - 1){
                            break
                        }else{
                            try {
                                // This sleep sets the 30 ms pace between steps and blocks the Rx
                                // thread for the whole segment.
                                Thread.sleep(30)
                            } catch (e: InterruptedException) {
                                // Disposing interrupts the sleep; the loop ends with its playback.
                                e.printStackTrace()
                                return@subscribe
                            }
                        }
                    }
                }
            }
    }


    /**
     * 绘制轨迹
     */
    private fun drawPolyLine() {
        // A new track is drawn on a map already cleared by resetPlay, so overlays are not stacked.
        if(polyLineList.isEmpty()){
            return
        }
        // This names the same list object as polyLineList, not a copy.
        val planeCoordinates: MutableList<LatLng> = polyLineList
        val size = planeCoordinates.size
        //绘制折线
        val mPolylineOptions: OverlayOptions = PolylineOptions()
            .points(planeCoordinates)
            .width(25)
            .customTexture(mGreenTexture)
            .color(Color.parseColor("#005DC7"))
            .dottedLine(true)
        //添加在地图上
        mPolyline = baiduMap?.addOverlay(mPolylineOptions) as Polyline
        //根据地图上的点，重新确定地图的缩放展示比例
        val builder = LatLngBounds.Builder()
        if (polyLineList.isNotEmpty()){
            // The bounds cover every point, so the camera fits the whole track, replacing the
            // first-point view that playTrack then animates to.
            for (point in polyLineList) {
                builder.include(point)
            }
        }
        val mBounds: LatLngBounds = builder.build()
        val u: MapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(mBounds)
        baiduMap?.animateMapStatus(u)
        //绘出一个marker车辆
        var mOption1: MarkerOptions = MarkerOptions()
            .flat(true)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car))
            .position(planeCoordinates[0])
            .rotate(getAngle().toFloat())
        mMoveMarker = baiduMap?.addOverlay(mOption1) as Marker
        val markerOptions: OverlayOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_start))
            .position(planeCoordinates[0])
        baiduMap?.addOverlay(markerOptions)
        val markerOptions1: OverlayOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_end))
            .position(planeCoordinates[size - 1])
        baiduMap?.addOverlay(markerOptions1)
    }

    /**
     * 根据点获取图标转的角度
     */
    private fun getAngle(): Double {
        // Reads the drawn polyline, so it only works after drawPolyLine has set mPolyline.
        if (mPolyline != null && mPolyline!!.points != null && mPolyline!!.points.size > 1) {
            val startPoint = mPolyline!!.points[0]
            val endPoint = mPolyline!!.points[1]
            return getAngle(startPoint, endPoint)
        }
        return -1.0
    }

    /**
     * Returns a marker rotation in degrees: north 0, south 180, east −90, west 90. For slope 1
     * heading north-east, the latitude change times slope is > 0, so the offset is 0 and the
     * result is 45 − 90 = −45. Heading south-west, the product is < 0, so the result is 45 + 180 −
     * 90 = 135.
     */
    private fun getAngle(startPoint: LatLng, endPoint: LatLng): Double {
        val slope = getSlope(startPoint, endPoint)
        if (slope == Double.MAX_VALUE) {
            return if (endPoint.latitude > startPoint.latitude) 0.0 else 180.0
        }
        if (slope == 0.0) {
            return if (endPoint.longitude > startPoint.longitude) -90.0 else 90.0
        }
        val deltAngle = if ((endPoint.latitude - startPoint.latitude) * slope < 0) 180F else 0F
        return 180 * (atan(slope) / Math.PI) + deltAngle - 90
    }


    /**
     * 根据点和斜率算出截距
     */
    private fun getInterception(slope: Double, point: LatLng): Double {
        // b is the latitude-axis intercept of lat = slope·lng + b. moveLooper uses it to turn each
        // latitude back into a longitude.
        return point.latitude - slope * point.longitude
    }

    /**
     * 算出X轴每次移动的距离
     */
    private fun getXMoveDistance(slope: Double): Double {
        // Algebraically |mDistance / √(1 + slope²)|. With the latitude part below, a step has
        // length mDistance along the segment: for slope 0.5 that is 0.00000447 and 0.00000224, and
        // √(0.00000447² + 0.00000224²) ≈ 0.000005.
        return if (slope == Double.MAX_VALUE || slope == 0.0) {
            mDistance
        } else abs(mDistance * 1 / slope / sqrt(1 + 1 / (slope * slope)))
    }

    /**
     * 算出Y轴每次移动的距离
     */
    private fun getYMoveDistance(slope: Double): Double {
        // Equals mDistance·|slope| / √(1 + slope²). Axis-aligned segments move by the full
        // mDistance on their one changing axis.
        return if (slope == Double.MAX_VALUE || slope == 0.0) {
            mDistance
        } else abs((mDistance * slope) / sqrt(1 + slope * slope))
    }

    /**
     * 根据两点算斜率
     */
    private fun getSlope(fromPoint: LatLng, toPoint: LatLng): Double {
        // Equal longitudes, including identical points, map to the Double.MAX_VALUE sentinel,
        // which getAngle, the step sizes and moveLooper all test for.
        return if (toPoint.longitude == fromPoint.longitude) {
            Double.MAX_VALUE
        } else (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude)
    }



    private fun resetPlay(){
        // The reset is queued on the main thread, so it runs after the current main-thread work.
        // clear() also removes the start and end icons, which have no field of their own.
        binding.root.post {
            disposable?.dispose()
            mPolyline?.remove()
            mMoveMarker?.remove()
            baiduMap?.clear()
        }
    }

    private fun initMap() {
        baiduMap = binding.map.map
        baiduMap?.uiSettings?.isRotateGesturesEnabled = true // 设置地图是否可以旋转
        baiduMap?.uiSettings?.isZoomGesturesEnabled = true// 设置地图是否可以缩放
        baiduMap?.uiSettings?.isCompassEnabled = true   // 显示指南针
        baiduMap?.isTrafficEnabled = false // 关闭交通路况
        baiduMap?.isBuildingsEnabled = false//关闭地图楼块效果
        baiduMap?.setIndoorEnable(false)// 关闭室内图
        baiduMap?.uiSettings?.isAllGesturesEnabled = true     //启用所有手势
        // Child 1 of the map view is hidden only when it is an ImageView or ZoomControls.
        val ll: View = binding.map.getChildAt(1)
        if ((ll is ImageView) || (ll is ZoomControls)) {
            //隐藏地图自带的图标或缩放控件
            ll.visibility = View.INVISIBLE
        }
        binding.map.showScaleControl(false)//隐藏比例尺
        binding.map.showZoomControls(false)//隐藏缩放按钮
    }


    private fun setCurrentLocation() {
        // With no global location this returns, and the map keeps its default view until a track's
        // bounds are applied.
        val location = GlobalViewModel.currentLng.value?:return
        val builder: MapStatus.Builder = MapStatus.Builder()
        builder.target(location)
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    private fun convertTimeToYYMMDD(time: Long): String {
        // Formats to the minute with the default locale and the device's time zone.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return sdf.format(java.util.Date(time))
    }

    private fun changeTabTextColor(isSelect: Boolean,textView: TextView) {
        // The selected tab is blue at full opacity, and the others are black at 0.39 alpha.
        if (isSelect){
            textView.setTextColor(Color.parseColor("#3678FF"))
            textView.alpha = 1f
        }else{
            textView.setTextColor(Color.parseColor("#000000"))
            textView.alpha = 0.39f
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops here, and onResume does not restart it. A new track restarts it, whether
        // from a tab change or a confirmed custom range.
        disposable?.dispose()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetPlay()
        binding.map.onDestroy()
        mPolyline = null
        mGreenTexture = null
        // Drops queued marker updates posted by the loop, so they do not run after destruction.
        mHandler.removeCallbacksAndMessages(null)
        viewModel.clearDisposableList()
    }
}
