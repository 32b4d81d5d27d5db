/*
 * Builds the home screen, which shows the bound vehicle and device, an ad banner, an article list
 * and entry points to device features. onViewCreated sets up the banner, the list and every click
 * handler and LiveData observer before any data arrives. onStart and pull-to-refresh then ask
 * HomeViewModel to fetch, and the observers push each result into the views. The online flag from
 * the home data goes out through the shared GlobalViewModel.deviceStatus, and a second observer
 * here reads it back to style the status views. Several observers toggle the same containers, so
 * the last emission decides what is visible.
 */
package com.dq.xqax.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dq.xqax.adapter.ArticleListAdapter
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.AdvertisementBean
import com.dq.xqax.databinding.FragmentHomeBinding
import com.dq.xqax.dq002.config.DeviceConfigActivity
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.LocationUtil
import com.dq.xqax.util.NetUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.WifiUtil
import com.dq.xqax.util.checkUpdate
import com.dq.xqax.viewModel.GlobalViewModel
import com.dq.xqax.viewModel.HomeViewModel
import com.dq.xqax.widget.ActivatePlusDialogFragment
import com.dq.xqax.widget.CaptureDialogFragment
import com.dq.xqax.widget.CaptureType
import com.dq.xqax.widget.CompleteInformationDialogFragment
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment(), OnBannerListener {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding
        get() = _binding!!
    /**
     * Created in initRecyclerView, which must run before the carTipsList observer can fill it.
     */
    private lateinit var articleListAdapter: ArticleListAdapter

    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Lives on the fragment rather than the view, so the Plus activation popup is shown at most
     * once while this fragment instance exists, even if its view is rebuilt.
     */
    private var isFirstPop = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup order matters: the banner and adapter are configured before the observers in
        // initListener can deliver banner or article data to them.
        LocationUtil.startLocation()
        initBanner()
        initRecyclerView()
        initListener()
        checkUpdate(lifecycleScope, parentFragmentManager, true)
    }

    override fun onStart() {
        super.onStart()
        // The network check runs on the IO dispatcher; the view-model calls and banner work then
        // switch back to Main. With no network, nothing is fetched and autoplay is not started.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!NetUtil.isAvailable()) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                viewModel.getHomeData()
                viewModel.fetchUserInfo()
                viewModel.fetchBannerData()
                // Autoplay starts here, and onStop stops it, so the banner only scrolls while the
                // fragment is started.
                binding.mBanner.startAutoPlay()
                viewModel.getArticleList()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.mBanner.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy rather than onDestroyView, so the view model's disposables are cleared
        // only when the fragment itself goes away.
        viewModel.clearDisposableList()
    }

    /**
     * 广告栏点击回调
     * @param position Int
     */
    override fun OnBannerClick(position: Int) {
        // position indexes bannerData in the same order that setBannerData used to build the image
        // list, so a tap maps to the matching ad. A missing or blank url shows a toast and opens
        // nothing.
        viewModel.bannerData.value?.get(position)?.url.let { url ->
            if (url.isNullOrBlank()) {
                ToastUtil.toastCenter("暂无广告")
                return
            }
            val intent = Intent(activity, HomeAdvertisementActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", viewModel.bannerData.value?.get(position)?.name)
            startActivity(intent)
        }
    }

    private fun initRecyclerView() {
        articleListAdapter = ArticleListAdapter()
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = articleListAdapter
        }

        // Items whose id is null are ignored, so only articles with an id open the detail screen.
        articleListAdapter.setOnItemClickListener { _, _, position ->
            if (articleListAdapter.data[position].id == null) {
                return@setOnItemClickListener
            }
            val intent = Intent(activity, CarTipDetailsActivity::class.java)
            intent.putExtra("articleId", articleListAdapter.data[position]?.id)
            intent.putExtra("title", articleListAdapter.data[position]?.title)
            startActivity(intent)
        }

        // A null or empty list only hides the list; the adapter keeps its previous items until a
        // non-empty list arrives.
        viewModel.carTipsList.observe(viewLifecycleOwner) { bean ->
            if (bean.list.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                return@observe
            } else {
                binding.recyclerView.visibility = View.VISIBLE
            }
            try {
                // Exceptions thrown while replacing the data are printed and swallowed, so a bad
                // update leaves the old items in place.
                articleListAdapter.setNewInstance(bean.list?.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initBanner() {
        //轮播
        binding.mBanner.let {
            it.setBannerAnimation(Transformer.Default)
            //设置指示器样式（小圆点）
            it.setBannerStyle(1)
            //设置小圆点的显示位置
            it.setIndicatorGravity(6)
            //设置轮播间隔时间
            it.setDelayTime(3000)
            it.setOnBannerListener(this)
        }
    }

    private fun initListener() {
        //下拉刷新数据
        binding.refreshLayout.setOnRefreshListener {
            // With no network, the spinner closes at once. Otherwise location and all four fetches
            // are restarted. The spinner closes after a fixed 1500 ms whether or not the requests
            // have finished; the requestState observer can also close it.
            lifecycleScope.launch {
                if (NetUtil.checkNoNet()) {
                    binding.refreshLayout.finishRefresh()
                    return@launch
                }
                LocationUtil.startLocation()
                viewModel.getHomeData()
                viewModel.fetchUserInfo()
                viewModel.fetchBannerData()
                viewModel.getArticleList()

                //当前延时1500ms,告诉用户正在刷新数据
                binding.refreshLayout.postDelayed({ binding.refreshLayout.finishRefresh() }, 1500)
            }
        }

        //进入Plus专享救援服务手册
        binding.llPlusServiceManaul.setOnClickListener {
            // Does nothing until product data has arrived; a blank description url shows a toast
            // instead of opening the manual.
            val productBean = viewModel.productBean.value ?: return@setOnClickListener
            if (productBean.productDescUrl.isNullOrBlank()) {
                ToastUtil.toastCenter("链接为空")
                return@setOnClickListener
            }

            val intent = Intent(activity, ProductDetailActivity::class.java)
            intent.putExtra("url", productBean.productDescUrl)
            intent.putExtra("title", "PLUS专享救援服务手册")
            intent.putExtra("leftTime", productBean.serverEndTime)
            startActivity(intent)
        }

        //点击添加车辆
        binding.addCar.setOnClickListener {
            startActivity(Intent(activity, BindCarActivity::class.java))
        }

        //点击切换车辆
        binding.carSwitch1.setOnClickListener {
            startActivity(Intent(activity, MyDevicesActivity::class.java))
        }
        //点击切换记录仪
        binding.imgSwitchDevice.setOnClickListener {
            startActivity(Intent(activity, MyDevicesActivity::class.java))
        }

        //网络请求状态
        viewModel.requestState.observe(viewLifecycleOwner) {
            when (it) {
                BaseViewModel.State.LOADING -> {
                }

                BaseViewModel.State.SUCCESS -> {
                    binding.layoutMain.visibility = View.VISIBLE
                    binding.cardFeatures.visibility = View.VISIBLE
                    binding.llKnowledgeContent.visibility = View.VISIBLE
                    binding.layoutAddCar.visibility = View.GONE
                }

                BaseViewModel.State.FAILED -> {
                    //wifi连上设备就不报错，也不显示错误页面
                    val wifiName = WifiUtil.getWifiName(requireActivity())
                    // When the phone's Wi-Fi name contains "DQ00", a failed request leaves the
                    // current layout untouched.
                    if (!wifiName.isNullOrBlank() && wifiName.contains("DQ00")) {
                        return@observe
                    }

                    binding.layoutMain.visibility = View.GONE
                    binding.cardFeatures.visibility = View.GONE
                    binding.llKnowledgeContent.visibility = View.GONE
                    binding.layoutAddCar.visibility = View.VISIBLE
                }

                else -> {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }

        //首页数据，deviceState 为 1 表示在线
        viewModel.homeBeanData.observe(viewLifecycleOwner) { bean ->
            bean.icon?.let {
                Glide.with(binding.vehicleIcon).load(it)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.vehicleIcon)
            }
            bean.deviceIcon?.let { Glide.with(binding.imgDeviceDefaultIc).load(it).into(binding.imgDeviceDefaultIc) }
            binding.tvCarNumber.text = bean.licenseNumber ?: "暂无车牌"
            binding.brand.text = bean.seriesName ?: ""
            if (bean.deviceName.isNullOrBlank()){
                binding.tvDeviceName.text = "未知设备"
            }else {
                binding.tvDeviceName.text = bean.deviceName
            }

            binding.tvLocation.text = bean.formatAddress() ?: ""
            // An empty address or "未知位置" hides the address row and disables the location click, so
            // viewDeviceLocation only responds when a real address is shown.
            if (bean.formatAddress().isNullOrEmpty() || bean.formatAddress() == "未知位置") {
                binding.tvLocation.visibility = View.GONE
                binding.imgLocation.visibility = View.GONE
                binding.viewDeviceLocation.isEnabled = false
            } else {
                binding.tvLocation.visibility = View.VISIBLE
                binding.imgLocation.visibility = View.VISIBLE
                binding.viewDeviceLocation.isEnabled = true
            }

            // A deviceState of 1 maps to true and anything else, null included, to false.
            val deviceStatus: Boolean = bean.deviceState == 1
            // Published to the shared GlobalViewModel so that the observer below, and any other
            // observer of this value, sees the new state.
            GlobalViewModel.deviceStatus.value = deviceStatus
        }

        //设备状态改变，刷新ui
        GlobalViewModel.deviceStatus.observe(viewLifecycleOwner) {
            binding.viewDeviceStatus.isEnabled = it
            binding.tvDeviceName.isEnabled = it
            binding.tvDeviceType.isEnabled = it
            binding.tvDeviceType.text = if (!it) "休眠" else "在线"
        }

        //没有绑定设备时，显示添加车辆
        viewModel.userInfo.observe(viewLifecycleOwner) {
            // A null userInfo gives a null imei, which counts as blank, so the add-car layout is
            // shown.
            if (it?.imei.isNullOrBlank()) {
                binding.layoutMain.visibility = View.GONE
                binding.cardFeatures.visibility = View.GONE
                binding.layoutAddCar.visibility = View.VISIBLE
            } else {
                binding.layoutMain.visibility = View.VISIBLE
                binding.cardFeatures.visibility = View.VISIBLE
                binding.layoutAddCar.visibility = View.GONE
            }
        }

        // Writes the same icon, plate and brand views as homeBeanData, so whichever source emits
        // last is what the user sees.
        viewModel.vehicleDetail.observe(viewLifecycleOwner) {
            it.icon?.let { icon ->
                Glide.with(this).load(icon)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.vehicleIcon)
            }
            binding.tvCarNumber.text = it.licenseNumber ?: "暂无车牌"
            binding.brand.text = it.seriesName ?: ""
        }

        //广告栏数据
        viewModel.bannerData.observe(viewLifecycleOwner) {
            setBannerData(it.toMutableList())
        }

        //Plus 产品信息，首次需要时弹出激活成功弹窗
        viewModel.productBean.observe(viewLifecycleOwner) {
            showPlusIcon(it.iconShowFlag)
            // The popup needs popupFlag and an unused isFirstPop. Otherwise, if isShowComplete
            // allows it, the page flag is requested for the current imei. isFirstPop is cleared
            // even if showPlusActivateSuccessPopup returns early on blank arguments.
            if (it.popupFlag && isFirstPop) {
                showPlusActivateSuccessPopup(
                    it.productDescUrl, it.serverEndTime, viewModel.userInfo.value?.imei
                )
                isFirstPop = false
            } else {
                if (viewModel.isShowComplete()) {
                    viewModel.getPageFlag(viewModel.userInfo.value?.imei)
                }
            }
        }

        //新的车主弹窗
        viewModel.guidePage.observe(viewLifecycleOwner) {
            if (it.guideFlag.isNullOrBlank()) return@observe

            // Only the exact value "GUIDE" opens the complete-information dialog; any other
            // non-blank value is ignored.
            if (it.guideFlag == "GUIDE") {
                val completeInformationDialogFragment = CompleteInformationDialogFragment(true)
                completeInformationDialogFragment.show(
                    parentFragmentManager, "CompleteInformationDialogFragment"
                )
                completeInformationDialogFragment.setListener(object :
                    CompleteInformationDialogFragment.Listener {
                    override fun onCancel() {
                        // A missing imei is sent as an empty string.
                        viewModel.updateGuideFlag(
                            viewModel.userInfo.value?.imei ?: ""
                        ) //imei可能空
                    }

                    override fun onConfirm() {
                        val intent = Intent(context, BindCarActivity::class.java).apply {
                            putExtra("imei", viewModel.userInfo.value?.imei)
                        }
                        startActivity(intent)
                    }
                })
            }
        }

        //rvc 实时视频
        binding.tvRvcRealTimeVideo.setOnClickListener(ClickProxy {
            context?.let {
                // While the phone is on a Wi-Fi network whose name contains "DQ00", live video is
                // refused with a toast.
                val wifiName = WifiUtil.getWifiName(it)
                if (!wifiName.isNullOrBlank() && wifiName.contains("DQ00")) {
                    ToastUtil.toastCenter("请先断开与记录仪设备的WIFI连接")
                    return@ClickProxy
                }
            }

            // Blank coordinates are replaced in place on the cached home bean, so later reads of
            // that bean, including the device-location click, see "0.0" instead of blank.
            viewModel.homeBeanData.value?.apply {
                if (lat.isNullOrBlank()) lat = "0.0"
                if (lng.isNullOrBlank()) lng = "0.0"
            }

            try {
                val sourceLat = viewModel.homeBeanData.value?.lat//gps坐标
                val sourceLng = viewModel.homeBeanData.value?.lng
                val targetLatLng = if (sourceLat != null && sourceLng != null) {
                    // Converts the GPS fix to Baidu map coordinates. For example, lat "" is first
                    // set to "0.0", so LatLng(0.0, 0.0) is what gets converted.
                    CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(
                        LatLng(
                            sourceLat.toDouble(), sourceLng.toDouble()
                        )
                    ).convert()
                } else null


                val intent = Intent(activity, RealTimeVideoActivity::class.java).apply {
                    putExtra("device_status", viewModel.homeBeanData.value?.deviceState)
                    putExtra("address", viewModel.homeBeanData.value?.formatAddress())
                    // If the home bean is null, targetLatLng is null, and Kotlin's toString on a
                    // null receiver passes the text "null" as the extra.
                    putExtra("lat", targetLatLng?.latitude.toString())
                    putExtra("lng", targetLatLng?.longitude.toString())
                    putExtra("imei", viewModel.userInfo.value?.imei)
                }
                startActivity(intent)
            } catch (e: NumberFormatException) {
                //坐标格式错误时不跳转
            }
        })

        //rvc 远程回放
        binding.tvRemotePlayBack.setOnClickListener(ClickProxy {
            startActivity(Intent(activity, RemotePlaybackActivity::class.java))
        })

        //rvc 我的抓拍
        binding.tvMyCapture.setOnClickListener(ClickProxy {
            startActivity(
                Intent(activity, MyCaptureActivity::class.java)
            )
        })

        //rvc 拍照
        binding.tvCapturePhoto.setOnClickListener(ClickProxy {
            // Only sends the request; the dialog opens only when capturePhotoSuccess later emits
            // true.
            viewModel.capturePhotoOrVideo(CaptureType.PHOTOS)
        })
        viewModel.capturePhotoSuccess.observe(viewLifecycleOwner) {
            // Shown in childFragmentManager so the dialog belongs to this fragment; a false
            // emission shows nothing.
            if (it) CaptureDialogFragment(
                CaptureType.PHOTOS
            ).show(childFragmentManager, "CaptureDialogFragment")
        }

        // rvc 视频
        binding.tvCaptureVideo.setOnClickListener(ClickProxy {
            // Same flow as the photo request, reported through captureVideoSuccess.
            viewModel.capturePhotoOrVideo(CaptureType.VIDEO)
        })
        viewModel.captureVideoSuccess.observe(viewLifecycleOwner) {
            // Uses the same dialog tag as the photo dialog, differing only by CaptureType.
            if (it) CaptureDialogFragment(
                CaptureType.VIDEO
            ).show(childFragmentManager, "CaptureDialogFragment")
        }

        //rvc 车辆轨迹
        binding.tvCarTrack.setOnClickListener(ClickProxy {
            startActivity(Intent(activity, CarTrackActivity::class.java))
        })

        //rvc 紧急事件
        binding.tvEmergency.setOnClickListener(ClickProxy {
            startActivity(Intent(activity, CollisionVideoListActivity::class.java))
        })

        //设备位置
        binding.viewDeviceLocation.setOnClickListener(ClickProxy {
            val bean = viewModel.homeBeanData.value
            val lat = bean?.lat
            val lng = bean?.lng

            // Unlike live video, this passes the raw lat/lng strings on without converting them,
            // and only opens the screen when both are present.
            if (lat.isNullOrEmpty() || lng.isNullOrBlank()) {
                return@ClickProxy
            }

            // These keys are the same strings as the constants in the companion object.
            val intent = Intent(activity, CarLocationActivity::class.java).apply {
                putExtra("device_status", bean?.deviceState)
                putExtra("address", bean?.formatAddress())
                putExtra("lat", bean?.lat)
                putExtra("lng", bean?.lng)
                putExtra("gps_update_time", bean?.gpsTime)
            }
            startActivity(intent)
        })

        //设备状态
        binding.viewDeviceStatus.setOnClickListener(ClickProxy {
            // device_name is read from DataStoreUtil in a coroutine; a name containing "DQ001"
            // makes the click do nothing, and any other name opens device configuration.
            lifecycleScope.launch {
                val deviceName = DataStoreUtil.getString("device_name")
                if (deviceName.contains("DQ001")) {
                    return@launch
                } else {
                    startActivity(
                        Intent(
                            activity, DeviceConfigActivity::class.java
                        )
                    )
                }
            }
        })

        //wifi 回放
        binding.tvWifiPlayBack.setOnClickListener {
            startActivity(
                Intent(activity, WifiPlaybackActivity::class.java)
            )
        }
    }

    private fun setBannerData(list: MutableList<AdvertisementBean>) {
        // Returns early when the fragment is detached from its activity, before any banner views
        // are touched.
        if (this.activity == null) {
            return
        }
        if (list.isEmpty()) {
            binding.mBanner.visibility = View.GONE
            return
        }
        binding.mBanner.visibility = View.VISIBLE
        // The old banner content is released before new images are set, so each emission replaces
        // the whole set.
        binding.mBanner.releaseBanner()
        val mImages = mutableListOf<String?>()
        // Keeps list order, and a null imageUrl is still added, so the indexes stay aligned with
        // bannerData for OnBannerClick.
        list.forEach {
            mImages.add(it.imageUrl)
        }
        //设置图片加载器
        binding.mBanner.setImages(mImages)
        binding.mBanner.setImageLoader(object : ImageLoaderInterface<ImageView?> {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                if (imageView != null) {
                    // Glide is scoped to this fragment, so image loads follow the fragment's
                    // lifecycle.
                    Glide.with(this@HomeFragment).load(path).into(imageView)
                }
            }

            override fun createImageView(context: Context): ImageView {
                return ImageView(context)
            }
        })
        //start方法必须放在最后执行才能有效果
        binding.mBanner.start()
    }

    private fun showPlusActivateSuccessPopup(
        url: String?, serverEndTime: String?, imei: String?
    ) {
        // If the url, end time or imei is blank, both the dialog and the upload are skipped.
        if (url.isNullOrBlank() || serverEndTime.isNullOrBlank() || imei.isNullOrBlank()) return

        val activatePlusDialogFragment = ActivatePlusDialogFragment(url, serverEndTime)
        activatePlusDialogFragment.show(parentFragmentManager, "ActivatePlusDialogFragment")

        viewModel.uploadPlusActivatedFlag(imei) //上传状态=已经弹过窗
    }

    /**
     * Shows the Plus manual entry only when the product's iconShowFlag is true.
     */
    private fun showPlusIcon(b: Boolean) {
        binding.llPlusServiceManaul.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * These values equal the literal extra keys used when starting CarLocationActivity and
     * RealTimeVideoActivity above.
     */
    companion object {
        const val DEVICE_STATUS = "device_status"
        const val ADDRESS = "address"
        const val LAT = "lat"
        const val LNG = "lng"
        const val GPS_UPDATE_TIME = "gps_update_time"
    }
}
