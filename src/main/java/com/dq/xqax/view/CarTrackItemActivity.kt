/*
 * Replays a recorded vehicle trip on a Baidu map. When the view model delivers the track, its GPS
 * points become a LatLng list, drawn as a textured dotted polyline with a start marker and a
 * rotatable car marker. The replay button starts an RxJava interval, and each tick walks the car
 * along one segment in speed-dependent steps, sleeping between steps. The segment index sits in a
 * shared AtomicInteger, and the pause flag and speed values are volatile, so the seek bar and
 * speed bar on the UI thread can pause, reposition or re-pace the background loop. The track must
 * be drawn before a replay starts, and onPause stops the loop.
 */
package com.dq.xqax.view

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.ZoomControls
import androidx.activity.viewModels
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.blankj.utilcode.util.ConvertUtils
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityCarTrackItemBinding
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.viewModel.CarTrackItemViewModel
import com.dq.xqax.viewModel.GlobalViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class CarTrackItemActivity : BaseActivity() {

    lateinit var binding: ActivityCarTrackItemBinding

    val viewModel: CarTrackItemViewModel by viewModels()

    /**
     * Track points in data order. Point i matches progress i on the seek bar, and ai holds the
     * start of the segment being replayed.
     */
    private var polyLineList: MutableList<LatLng> = ArrayList()

    private var baiduMap: BaiduMap? = null
    /**
     * Drawn track overlay; getAngle() reads its points for the car's first heading.
     */
    private var mPolyline: Polyline? = null

    private var mMoveMarker: Marker? = null
    /**
     * Maximum of the speed bar and the base of the sleep time, so sleep equals 100 minus the speed
     * progress.
     */
    private val mNotChangeTime = 100

    //进度时间
    @Volatile
    var mSleepTime = 100

    //前进的距离
    @Volatile
    var mDistance = 0.0015

    //轨迹线纹理
    private var mGreenTexture: BitmapDescriptor = BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png")
    /**
     * Start index of the current segment. The seek bar and replay button write it on the UI
     * thread, and the loop reads and advances it on a background thread.
     */
    val ai = AtomicInteger(0)

    /**
     * Subscription of the replay loop; a new replay and onPause dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Set once replay was pressed, so releasing the seek bar resumes motion only after a replay
     * has begun.
     */
    private var isPlayClick: Boolean = false

    /**
     * Screen point the map centers on, read once on first use. Twice its x and y serve as the
     * width and height of the visible area in the off-screen checks.
     */
    private val pt: Point by lazy {
        binding.mapView.map.mapStatus.targetScreen
    }

    /**
     * Intent data must reach the view model before the request, and the map and observers must
     * exist before the track arrives, because the observer draws on baiduMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarTrackItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        setupView()
        initMapView()
        setupListener()
        viewModel.getCarTrackItem(viewModel.id)
    }

    private fun setupView() {
        binding.layoutHead.titleText.text = "行车轨迹"
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener { finish() }

        viewModel.showLoading.observe(this) {
            if( it ) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Each delivered track replaces the point list, and a missing lat or lng becomes 0. An
        // empty list returns early and leaves the previous trace in place.
        viewModel.carTrackItemBean.observe(this) {
            val datalist = it.toGpsDataList()
            if( datalist.isEmpty() ) {
                return@observe
            }

            if( !polyLineList.isNullOrEmpty() ) {
                polyLineList.clear()
            }

            datalist.forEach {data ->
                polyLineList.add(LatLng((data.lat ?: "0").toDouble(), (data.lng ?: "0").toDouble()))
            }

            // The bar runs over the point indexes, so 10 points give a maximum of 9.
            binding.progressBar.max = polyLineList.size - 1
            drawPolyLine()
        }

        // Replay restarts from the first point. Any running loop is disposed first so that two
        // loops do not move the same marker.
        binding.imgTrackReplay.setOnClickListener(ClickProxy{
            disposable?.dispose()
            // The bar and ai go back to the first point, where the first tick starts.
            binding.progressBar.progress = 0
            ai.set(0)
            isMoving = true
            isPlayClick = true
            // With no points the flags stay set, but no loop starts.
            if( polyLineList.isNullOrEmpty() ) {
                return@ClickProxy
            }
            moveLooper()
            val status = MapStatus.Builder().target(polyLineList[0]).build()
            binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status))
        })

        // Fires both for user drags and for the progress the loop posts. The last index stops the
        // motion, and any lower index becomes the segment the loop reads next.
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                if( polyLineList.size == 0 ) {
                    return
                }
                if( i == polyLineList.size - 1 ) {
                    isMoving = false
                }
                if( i < polyLineList.size - 1 ) {
                    ai.set(i)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isMoving = false
            }

            // Resumes only if replay was started. It then places the car on the chosen point,
            // facing the next one, and pans there when the point is off screen. ai is only set
            // below size - 1, so ai + 1 is a valid index here.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isMoving = isPlayClick
                if( polyLineList.size < 2 ) {
                    return
                }
                val point = baiduMap?.projection?.toScreenLocation(polyLineList[ai.get()])
                if(point != null && (point.x < 0 || point.x > pt.x * 2 || point.y < 0 || point.y > pt.y * 2)) {
                    binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(polyLineList[ai.get()]))
                }
                mMoveMarker?.rotate = getAngle(polyLineList[ai.get()], polyLineList[ai.get() + 1]).toFloat()
                mMoveMarker?.position = polyLineList[ai.get()]
            }
        })

        // Speed progress 0 gives a 100 ms sleep and a step of 0.00002 degrees; higher progress
        // shortens the sleep and lengthens the step.
        binding.speedBar.max = mNotChangeTime
        binding.speedBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                if (polyLineList.size == 0) {
                    return
                }
                // Progress 40 gives a 60 ms sleep and a step of 0.00022. At progress 100 the sleep
                // becomes 0.
                if (mSleepTime >= 0) {
                    mSleepTime = mNotChangeTime - progress
                    mDistance = 0.00002 + progress * 0.000005
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isMoving = false
            }

            // Releasing sets isMoving even when no replay was started; it only matters while a
            // loop subscription is alive.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isMoving = true
            }
        })
    }

    private fun initMapView() {
        baiduMap = binding.mapView.map
        baiduMap?.uiSettings?.setRotateGesturesEnabled(true)
        baiduMap?.uiSettings?.setZoomGesturesEnabled(true)
        baiduMap?.uiSettings?.setCompassEnabled(true)
        //关闭交通图
        baiduMap?.isTrafficEnabled = false
        baiduMap?.setBuildingsEnabled(false)
        baiduMap?.setIndoorEnable(false)
        baiduMap?.uiSettings?.setAllGesturesEnabled(true)
        binding.mapView.showScaleControl(false)
        // The right padding (12 dp) and bottom padding (80 dp) shrink the area the map treats as
        // its view.
        binding.mapView.map.setViewPadding(0, 0, ConvertUtils.dp2px(12f),
            ConvertUtils.dp2px(80f))

        setCurrentLocation()

        // The map view's second child is hidden only when it is an ImageView or ZoomControls.
        val child: View = binding.mapView.getChildAt(1)
        if(child is ImageView || child is ZoomControls) {
            child.visibility = View.INVISIBLE
        }
    }

    private fun setCurrentLocation() {
        // Without a known current position the map keeps its default center. Once the track loads,
        // drawPolyLine refits the camera.
        val currentPos = GlobalViewModel.currentLng.value ?: return
        val mapStatusBuilder = MapStatus.Builder()
        mapStatusBuilder.target(currentPos)
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))
    }

    /**
     * Missing int and long extras become 0 and missing strings null. The id is the key for the
     * track request.
     */
    private fun getIntentData() {
        viewModel.id = intent.getIntExtra("id", 0)
        viewModel.itemId = intent.getIntExtra("item_id", 0)
        viewModel.startDate = intent.getStringExtra("start_date")
        viewModel.endDate = intent.getStringExtra("end_date")
        viewModel.startLocation = intent.getStringExtra("start_location")
        viewModel.endLocation = intent.getStringExtra("end_location")
        viewModel.totalTime = intent.getLongExtra("total_time", 0)
        viewModel.totalMile = intent.getStringExtra("total_mile")
    }

    /**
     * Returning to the screen does not resume the replay; the replay button must be pressed again.
     */
    override fun onPause() {
        super.onPause()
        disposable?.dispose()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Pause flag checked at the start of every tick. Seek bar touches, the seek bar landing on the
     * last index, and the end of the last segment clear it.
     */
    @Volatile
    var isMoving = true
    /**
     * 绘制路线
     */
    private fun drawPolyLine() {

        if (polyLineList.isEmpty()) {
            return
        }
        // The camera is fitted to the bounds of all points. The car marker is replaced rather than
        // duplicated, and it starts on point 0 facing point 1, or with rotation -1 when there is a
        // single point.
        val mPolylineOptions = PolylineOptions()
            .points(polyLineList)
            .width(20)
            .customTexture(mGreenTexture)
            .dottedLine(true)
        mPolyline = baiduMap?.addOverlay(mPolylineOptions) as Polyline
        val size = polyLineList.size - 1

        //更改缩放状态，以能看到覆盖物的最佳比例进行显示
        val builder = LatLngBounds.Builder()
        if (!polyLineList.isEmpty()) {
            for (latLng in polyLineList) {
                builder.include(latLng)
            }
        }
        val u = MapStatusUpdateFactory.newLatLngBounds(builder.build())
        baiduMap?.animateMapStatus(u)

        if (mMoveMarker != null) {
            mMoveMarker!!.remove()
        }

        //添加行进图标
        val options = MarkerOptions()
            .flat(true).anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car))
            .position(polyLineList[0])
            .rotate(getAngle().toFloat())
        mMoveMarker = baiduMap?.addOverlay(options) as Marker
        val optionStart: OverlayOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_start))
            .position(polyLineList[0])
        baiduMap?.addOverlay(optionStart)
    }

    /**
     * 开始移动
     */
    private fun moveLooper() {
        // Each 30 ms tick runs a whole segment inside the callback and blocks its thread with
        // Thread.sleep between steps. So the step count and sleep time set the pace, and the next
        // tick reads the updated ai.
        disposable = Observable.interval(30, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({

                // A paused tick does nothing, but the subscription stays alive.
                if( !isMoving ) {
                    return@subscribe
                }

                // Each tick moves the car along the segment that starts at ai.
                val index = ai.get()
                val startPoint = polyLineList[index]
                val endPoint = polyLineList[index + 1]
                mMoveMarker?.position = startPoint
                if (null != binding.mapView && null != baiduMap) {
                    //设置车标的角度
                    mMoveMarker?.rotate = getAngle(startPoint, endPoint).toFloat()
                    //获取Marker 坐标点对应的屏幕坐标。
                    val point = baiduMap?.projection?.toScreenLocation(endPoint)
                    // Pans when the segment's end point lies outside the screen.
                    if(point != null && (point.x < 0 || point.x > pt.x * 2 || point.y < 0 || point.y > pt.y * 2)) {
                        binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(endPoint))
                    }
                }

                //行驶中当x或者y相等，会出现线路直上直下，角度偏移90度
                val slope = getSlope(startPoint, endPoint)
                //是不是正向的标示（向上设为正向）
                val isYReduce = startPoint!!.latitude > endPoint!!.latitude
                // The direction flags give the signs of the steps. A southward segment gets a
                // positive latitude step that is subtracted, a northward one a negative step, and
                // longitude works the same way.
                var isXReduce = startPoint!!.longitude > endPoint!!.longitude

                // Uses the line lat = slope * lng + intercept. Here x holds latitude and y
                // longitude, so a new longitude is (x - intercept) / slope.
                val intercept = getInterception(slope, startPoint)
                val xMoveDistance =
                    if (isXReduce) getXMoveDistance(slope) else -1 * getXMoveDistance(slope)
                val yMoveDistance =
                    if (isYReduce) getYMoveDistance(slope) else -1 * getYMoveDistance(slope)

                // The loop runs while x and y are still on the start side of the end point. Only
                // the horizontal case changes y, so any other segment ends once latitude passes
                // the end latitude, and a repeated point takes one step. Example: slope 1, step
                // 0.0015 and a latitude span of 0.003 give steps of about 0.00106, so three steps.
                var x = startPoint.latitude
                var y = startPoint.longitude
                //点的移动
                while (x > endPoint!!.latitude == isYReduce && y > endPoint!!.longitude == isXReduce) {
                    /*
                   利用一次函数 y=kx+b 解 k,b
                   b=y-kx         得到截距 b
                   x=(y-b)/k      根据上次的y和b，得到 下次的 x
                   y=kx+b         根据上次的x和得到的b, 得到下次的 y
                  */
                    val nextPoint:LatLng
                    // Vertical segment: only latitude moves, and the marker is shown at the point
                    // before the step.
                    if (slope == Double.MAX_VALUE) {
                        nextPoint = LatLng(x, y)
                        x -= yMoveDistance
                    } else if (slope == 0.0) {
                        // Horizontal segment: only longitude moves, and the shown point is already
                        // one step ahead.
                        nextPoint = LatLng(x, y - xMoveDistance)
                        y -= xMoveDistance
                    } else {
                        // Any other slope: the longitude comes from the line for the current
                        // latitude.
                        nextPoint = LatLng(x, (x - intercept) / slope)
                        x -= yMoveDistance
                    }

                    // A point of exactly 0,0 is skipped without moving the marker or sleeping. The
                    // step is already applied, so the loop still advances.
                    if (nextPoint!!.latitude == 0.0 && nextPoint!!.longitude == 0.0) {
                        continue
                    }


                    if (null != binding.mapView && null != baiduMap) {
                        //设置车标的位置
                        mMoveMarker?.position = nextPoint
                        mMoveMarker?.setPositionWithInfoWindow(nextPoint)
                    }

                    // Setting progress on the UI thread triggers the seek bar listener, which
                    // writes the same index back into ai.
                    binding.progressBar.post {
                        binding.progressBar.progress = ai.get()
                    }

                    try {
                        // The sleep time is read on every step, so the speed bar changes the pace
                        // mid-segment; at speed 100 it is 0.
                        Thread.sleep(mSleepTime.toLong())
                    } catch (e: InterruptedException ) {
                        e.printStackTrace()
                    }
                }
                // After the last segment the car stops on the last point with the bar at its end;
                // otherwise ai moves on, unless the bar was dragged meanwhile.
                if( index == polyLineList.size - 2 ) {
                    isMoving = false
                    mMoveMarker?.position = polyLineList[index + 1]
                    binding.progressBar.post { binding.progressBar.progress = index + 1 }
                } else {
                    ai.compareAndSet(index, index + 1)
                }
            }, {
                // Any error thrown in a tick ends the subscription and is only logged.
                Log.e("szl", "failed==$it")
            })
    }

    /**
     * Longitude part of a step of length mDistance: the expression reduces to mDistance / sqrt(1 +
     * slope²). For slope 1 and 0.0015 that is about 0.00106. Vertical and horizontal lines use the
     * full mDistance.
     */
    private fun getXMoveDistance(slope: Double): Double {
        return if (slope == Double.MAX_VALUE || slope == 0.0) {
            mDistance
        } else abs(mDistance / slope / Math.sqrt(1 + 1 / (slope * slope)))
    }

    /**
     * Latitude part: mDistance * |slope| / sqrt(1 + slope²), so the two parts together form a step
     * of length mDistance.
     */
    private fun getYMoveDistance(slope: Double): Double {
        return if (slope == Double.MAX_VALUE || slope == 0.0) {
            mDistance
        } else abs(mDistance * slope / Math.sqrt(1 + slope * slope))
    }

    /**
     * 根据点获取图标转的角度
     */
    private fun getAngle(startPoint: LatLng, endPoint: LatLng): Double {
        // Headings: north 0, south 180, east -90, west 90. Otherwise the angle is atan(slope) in
        // degrees minus 90, plus 180 when heading west, since latitude change times slope is
        // negative only when longitude decreases. Example: north-east with slope 1 gives 45 - 90 =
        // -45; north-west with slope -1 gives -45 + 180 - 90 = 45.
        var slope = getSlope(startPoint, endPoint)
        if (slope == Double.MAX_VALUE) {
            return if (endPoint!!.latitude > startPoint!!.latitude) {
                //向上
                0.toDouble()
            } else 180.toDouble()
        }
        var deltAngle = 0
        if (slope == 0.0) {
            return if (endPoint!!.longitude > startPoint!!.longitude) {
                //向右
                -90.toDouble()
            } else 90.toDouble()
        }
        if ((endPoint!!.latitude - startPoint!!.latitude) * slope < 0) {
            deltAngle = 180
        }
        val radio = Math.atan(slope)
        return 180 * (radio / Math.PI) + deltAngle - 90
    }

    /**
     * 根据点和斜率算出截距
     */
    private fun getInterception(slope: Double, point: LatLng?): Double {
        // Intercept b of lat = slope * lng + b, and null gives 0. The loop's vertical case does
        // not use it.
        return if (null == point) 0.0 else point!!.latitude - slope * point!!.longitude
    }
    /**
     * 算取斜率
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @return 直线斜率：两点间连线与横坐标的夹角的正切值
     */
    private fun getSlope(startPoint: LatLng, endPoint: LatLng): Double {
        // Latitude change over longitude change. Equal longitudes, including identical points,
        // return Double.MAX_VALUE, the vertical marker the callers check.
        return if (endPoint!!.longitude == startPoint!!.longitude) {
            return Double.MAX_VALUE
        } else {
            (endPoint!!.latitude - startPoint!!.latitude) / (endPoint!!.longitude - startPoint!!.longitude)
        }
    }
    /**
     * 获得起始点的角度
     */
    private fun getAngle(): Double {
        // Returns -1 until a polyline with at least two points is drawn; the result becomes the
        // car's first rotation.
        if (mPolyline == null) {
            return -1.0
        }
        val points = mPolyline!!.points
        return if (points == null || points.size <= 1) {
            -1.0
        } else getAngle(points[0], points[1])!!
    }
}
