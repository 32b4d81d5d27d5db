/*
 * Shows a device's live video stream next to a map that marks the device's position. Intent extras
 * load the view model with address, status, imei and coordinates. Observers then carry view-model
 * and socket state into the player view, the location text and the map. Playback starts only once
 * the player's surface exists, and the url from the view model's video bean is handed to
 * SocketClientUtil. Each place that stops the stream sends a close request and then closes the
 * socket connection.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ConvertUtils
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityRealTimeBinding
import com.dq.xqax.player.DecodeUtil
import com.dq.xqax.player.PlaybackListener
import com.dq.xqax.player.PlaybackView.State
import com.dq.xqax.player.SocketClientUtil
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.viewModel.GlobalViewModel
import com.dq.xqax.viewModel.RealTimeVideoViewModel
import kotlinx.coroutines.launch

class RealTimeVideoActivity : BaseActivity(), PlaybackListener {
    lateinit var binding: ActivityRealTimeBinding
    val viewModel: RealTimeVideoViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRealTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "实时视频"
        lifecycleScope.launch {
            val channel = DataStoreUtil.getString("device_channel")
            // The channel setting is a comma-separated string, so "1,2" splits into two parts and
            // keeps the switch visible, while an empty string splits into one part and hides it.
            if (channel.split(",").size < 2) { //只有一个通道不展示切换按钮
                binding.viewGroupChangeCamera.visibility = View.GONE
            } else {
                binding.viewGroupChangeCamera.visibility = View.VISIBLE
            }

        }
        binding.playerView.addListener(this)
        getExtrasData()
        setupListener()
        initMapView()
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        viewModel.address.observe(this) {
            binding.tvCurrentLocation.text = it
        }
        viewModel.videoState.observe(this) {
            // The state is applied inside a post on the root view, so it runs later on the main
            // thread rather than inside the observer callback.
            binding.root.post {
                binding.playerView.state = it
            }
        }
        viewModel.realTimeVideoBean.observe(this) {
            if (it.url != null) {
                SocketClientUtil.init(it.url ?: "")
            }
        }
        binding.playerView.playbackControl.ivPlay?.setOnClickListener(ClickProxy {
            viewModel.getRealTimeVideo()
        })
        binding.playerView.surfaceView.setOnClickListener(ClickProxy {
            // A tap on the video stops the stream unless the state is DEVICE_OFFLINE or LOADING; a
            // still-null state passes the check.
            if (viewModel.videoState.value != State.DEVICE_OFFLINE && viewModel.videoState.value != State.LOADING) {
                viewModel.closeRealTimeVideo()
                SocketClientUtil.closeSocketConnect()
            }
        })
        binding.imgMyLocation.setOnClickListener {
            val builder = MapStatus.Builder()
            builder.target(viewModel.latLng.value)
            builder.zoom(19f)
            binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
        // LOADING and PAUSE are posted asynchronously. PLAYING is set directly and only when it
        // differs, so repeated PLAYING reports do not re-emit to the videoState observer. Any
        // other socket state is ignored.
        SocketClientUtil.playerState.observe(this){
            when(it){
                SocketClientUtil.PlayerState.LOADING->{
                    viewModel.videoState.postValue(State.LOADING)
                }
                SocketClientUtil.PlayerState.PLAYING->{
                    if (viewModel.videoState.value != State.PLAYING) {
                        viewModel.videoState.value = State.PLAYING
                    }
                }
                SocketClientUtil.PlayerState.PAUSE->{
                    viewModel.videoState.postValue(State.PAUSE)
                }
                else -> {}
            }
        }
        // Each new position recentres the map at zoom 19 and adds a flat car marker, anchored at
        // its centre, at that position.
        viewModel.latLng.observe(this) {
            val builder = MapStatus.Builder()
            builder.target(viewModel.latLng.value)
            builder.zoom(19f)
            binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            val marker =
                binding.mapView.map.addOverlay(
                    MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_icon_on))
                        .position(viewModel.latLng.value)
                ) as Marker
        }

        // Toggles between channels "1" and "2"; any value other than "1" switches to "1". The
        // running stream is closed first, so the close request names its channel, and the next
        // request uses the new channel.
        binding.btnChangeCamera.setOnClickListener {
            viewModel.closeRealTimeVideo()
            SocketClientUtil.closeSocketConnect()
            if (viewModel.channel=="1"){
                viewModel.channel="2"
                binding.tvCurrentCamera.text="后置摄像头"
            }else{
                viewModel.channel="1"
                binding.tvCurrentCamera.text="前置摄像头"
            }
        }
    }

    private fun getExtrasData() {
        viewModel.address.value = intent.getStringExtra("address")
        viewModel.deviceStatus.value = intent.getSerializableExtra("device_status")?.toString()
        viewModel.imei = intent.getStringExtra("imei")
        val lat = intent.getStringExtra("lat")
        val lng = intent.getStringExtra("lng")
        if (lat.isNullOrBlank() || lng.isNullOrBlank() || lat == "null" || lng == "null") {
            viewModel.latLng.value = LatLng(0.0, 0.0)
        } else {
            viewModel.latLng.value = LatLng(lat.toDouble(), lng.toDouble())
        }

    }

    private fun initMapView() {
        // Only the map view's child at index 1 is checked, and it is hidden only when it is an
        // ImageView or ZoomControls.
        val child: View? = binding.mapView.getChildAt(1)
        if (child != null && (child is ImageView || child is ZoomControls)) {
            child.visibility = View.INVISIBLE
        }
        binding.mapView.showScaleControl(false)
        // Padding leaves 12dp on the right and 80dp at the bottom, converted to pixels for the
        // map.
        binding.mapView.map.setViewPadding(0,0, ConvertUtils.dp2px(12f),ConvertUtils.dp2px(80f))
        binding.mapView.map.isMyLocationEnabled = true
        setCurrentLocation()
    }

    private fun setCurrentLocation() {
        // Without a global location nothing moves. No zoom is set here, so the map keeps its
        // current zoom.
        val value = GlobalViewModel.currentLng.value ?: return
        val builder = MapStatus.Builder()
        builder.target(value)
        binding.mapView.map?.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                builder.build()
            )
        )
    }

    /**
     * The decoder is bound to this surface holder before the stream is requested.
     */
    override fun onSurfaceViewCreated(holder: SurfaceHolder) {
        Log.e("szl", "onSurfaceViewCreated")
        DecodeUtil.init(holder)
        viewModel.getRealTimeVideo()
    }

    /**
     * Teardown runs in order: close request, socket connection closed, socket utility destroyed,
     * then decoder released.
     */
    override fun onSurfaceViewDestroy() {
        Log.e("szl", "onSurfaceViewDestroy")
        viewModel.closeRealTimeVideo()
        SocketClientUtil.closeSocketConnect()
        SocketClientUtil.destroy()
        DecodeUtil.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed and the player listener registered in onCreate is removed.
        binding.mapView.onDestroy()
        binding.playerView.removeListener()
    }
}
