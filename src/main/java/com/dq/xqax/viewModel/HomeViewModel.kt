/*
 * Loads the home screen's data through repository calls, each observed on the main thread and
 * published to its own LiveData, with every subscription added to mDisposableList. fetchUserInfo
 * is the hub: it stores the IMEI and, only when one exists, chains the product, vehicle-detail and
 * channel requests. Home data, IMEI and channel are also written to DataStore in coroutines for
 * other screens. Except in getHomeData, failures are swallowed and leave the LiveData as it was.
 * The guide and Plus flag calls read the login token inside viewModelScope.launch before building
 * their request.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.AdvertisementBean
import com.dq.xqax.bena.AdvertisementRequest
import com.dq.xqax.bena.CapturePhotoOrVideoRequest
import com.dq.xqax.bena.CarTipsBean
import com.dq.xqax.bena.CarTipsRequest
import com.dq.xqax.bena.CommonRequest
import com.dq.xqax.bena.GuidePage
import com.dq.xqax.bena.HomeBean
import com.dq.xqax.bena.PlusActivatePopRequest
import com.dq.xqax.bena.ProductBean
import com.dq.xqax.bena.UserInfo
import com.dq.xqax.bena.VehicleDetailBean
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.widget.CaptureType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {
    var homeBeanData = MutableLiveData<HomeBean>()
    var userInfo = MutableLiveData<UserInfo>()
    var bannerData = MutableLiveData<List<AdvertisementBean>>()
    var carTipsList = MutableLiveData<CarTipsBean>()
    var productBean = MutableLiveData<ProductBean>()
    var vehicleDetail = MutableLiveData<VehicleDetailBean>()
    var guidePage = MutableLiveData<GuidePage>()
    var capturePhotoSuccess = MutableLiveData<Boolean>()
    var captureVideoSuccess = MutableLiveData<Boolean>()

    /**
     * 首页数据，设备名称保存到DataStore
     */
    fun getHomeData() {
        repository.getHomeData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                homeBeanData.value = it
                // Both values are set on the main thread, so active observers of requestState see
                // SUCCESS before FINISH. The failure path does FAILED then FINISH in the same way.
                requestState.value = State.SUCCESS
                requestState.value = State.FINISH
                viewModelScope.launch {
                    // This write runs in a coroutine after the LiveData is set, so a reader right
                    // afterwards may still see the old name. A null name is stored as an empty
                    // string.
                    DataStoreUtil.put("device_name", it.deviceName ?: "")
                }
            }, {
                requestState.value = State.FAILED
                requestState.value = State.FINISH
            }).add(mDisposableList)
    }

    /**
     * 用户信息，imei保存到DataStore；绑定了设备时再取产品、车辆详情和通道
     */
    fun fetchUserInfo() {
        repository.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                userInfo.value = it
                val imei = it.imei ?: ""
                viewModelScope.launch {
                    // The IMEI is written even when blank, replacing any stored one.
                    DataStoreUtil.put("imei", imei)
                }
                // Without an IMEI the device-dependent requests are skipped, leaving productBean,
                // vehicleDetail and the stored channel unchanged.
                if (imei.isBlank()) return@subscribe
                getProduct(imei)
                getVehicleDetail()
                getChannel(imei)
            }, {
            }).add(mDisposableList)
    }

    fun fetchBannerData() {
        repository.findList(AdvertisementRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bannerData.value = it
            }, {
            }).add(mDisposableList)
    }

    fun getArticleList() {
        repository.getHomePageArticleList(
            CarTipsRequest().apply {
                // Only the first three articles are requested for the home page.
                pageSize = 3
                currentPage = 1
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                carTipsList.value = it
            }, {
            }).add(mDisposableList)
    }

    private fun getProduct(imei: String) {
        repository.getProduct(mapOf("imei" to imei))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                productBean.value = it
            }, {
            }).add(mDisposableList)
    }

    private fun getVehicleDetail() {
        repository.getVehicleDetail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vehicleDetail.value = it
            }, {
            }).add(mDisposableList)
    }

    /**
     * 设备通道（如"1,2"）保存到DataStore，实时视频和远程回放据此显示切换按钮
     */
    private fun getChannel(imei: String) {
        repository.getChannel(CommonRequest(imei))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModelScope.launch {
                    // A null channel is stored as an empty string, replacing any earlier value.
                    DataStoreUtil.put("device_channel", it.channel ?: "")
                }
            }, {
            }).add(mDisposableList)
    }

    /**
     * 车牌未填写时才询问是否需要新车主引导
     */
    fun isShowComplete(): Boolean = homeBeanData.value?.licenseNumber.isNullOrBlank()

    fun getPageFlag(imei: String?) {
        viewModelScope.launch {
            // The token is read inside the coroutine, so the request is built only after that read
            // completes. The subscription is still registered in mDisposableList.
            repository.getGuidePageFlag(PlusActivatePopRequest(imei, DataStoreUtil.getString("login_token")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    guidePage.value = it
                }, {
                }).add(mDisposableList)
        }
    }

    fun updateGuideFlag(imei: String) {
        viewModelScope.launch {
            repository.updateGuideFlag(PlusActivatePopRequest(imei, DataStoreUtil.getString("login_token")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }).add(mDisposableList)
        }
    }

    fun uploadPlusActivatedFlag(imei: String) {
        viewModelScope.launch {
            repository.uploadPlusActivatedFlag(PlusActivatePopRequest(imei, DataStoreUtil.getString("login_token")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }).add(mDisposableList)
        }
    }

    /**
     * 远程拍照/录像，type与我的抓拍一致：1 拍照，0 录像
     */
    fun capturePhotoOrVideo(type: CaptureType) {
        // The IMEI comes from userInfo, so it is null until fetchUserInfo has delivered a user.
        repository.capturePhotoOrVideo(
            CapturePhotoOrVideoRequest(
                userInfo.value?.imei,
                if (type == CaptureType.PHOTOS) "1" else "0"
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the LiveData matching the requested type is set, always to true, so
                // observers see a repeated success as another true.
                if (type == CaptureType.PHOTOS) capturePhotoSuccess.value = true
                else captureVideoSuccess.value = true
            }, {
            }).add(mDisposableList)
    }
}
