/*
 * Wraps each backend endpoint the app calls in an RxJava Observable and keeps no state of its own.
 * Most methods get the service from Api.getDefaultService(), turn its response into the declared
 * result with map(ServiceResponseException()), or with ServiceResponseExceptionWithList() where a
 * list comes back, subscribe on Schedulers.io(), and hand any error to OnErrorResponseException
 * through onErrorResumeNext. The device methods at the end instead use getWWService() with the WW
 * mappers and attach no error handler. No observeOn is applied anywhere, so results arrive on the
 * thread the chain runs on, and callers that update UI must switch threads themselves.
 */
package com.dq.xqax.resository

import com.dq.xqax.bena.AdvertisementBean
import com.dq.xqax.bena.AdvertisementRequest
import com.dq.xqax.bena.BindCarRequest
import com.dq.xqax.bena.BrandListBean
import com.dq.xqax.bena.CapturePhotoOrVideoRequest
import com.dq.xqax.bena.CaptureSourceItem
import com.dq.xqax.bena.CarLicenseBean
import com.dq.xqax.bena.CarTipsBean
import com.dq.xqax.bena.CarTipsRequest
import com.dq.xqax.bena.CarTrackItemBean
import com.dq.xqax.bena.CarTrackItemRequest
import com.dq.xqax.bena.CarTrackListBean
import com.dq.xqax.bena.CarTrackRequest
import com.dq.xqax.bena.CarVinBean
import com.dq.xqax.bena.ChangeContactTelRequest
import com.dq.xqax.bena.ChannelBean
import com.dq.xqax.bena.CloseVideoPlaybackRequest
import com.dq.xqax.bena.CollisionListBean
import com.dq.xqax.bena.CollisionReadRequest
import com.dq.xqax.bena.CommonRequest
import com.dq.xqax.bena.CommonRequestVideo
import com.dq.xqax.bena.DeviceProductFlag
import com.dq.xqax.bena.GuidePage
import com.dq.xqax.bena.HomeBean
import com.dq.xqax.bena.ListRequest
import com.dq.xqax.bena.LoginRequestBean
import com.dq.xqax.bena.ModifyVerificationCodeRequest
import com.dq.xqax.bena.MyDeviceRequest
import com.dq.xqax.bena.MyVehicleBean
import com.dq.xqax.bena.PlusActivatePopRequest
import com.dq.xqax.bena.ProductBean
import com.dq.xqax.bena.PushConfigBean
import com.dq.xqax.bena.PushSetRequest
import com.dq.xqax.bena.RealTimeVideoBean
import com.dq.xqax.bena.RegisterRequest
import com.dq.xqax.bena.RiskUserCall
import com.dq.xqax.bena.SendMessageRequest
import com.dq.xqax.bena.TrackPlaybackRequest
import com.dq.xqax.bena.UpdateCarInformationRequest
import com.dq.xqax.bena.UserInfo
import com.dq.xqax.bena.UserInfoUpdateRequest
import com.dq.xqax.bena.VehicleDetailBean
import com.dq.xqax.bena.VersionBean
import com.dq.xqax.bena.VideoBean
import com.dq.xqax.bena.VideoDetail
import com.dq.xqax.bena.VideoPlaybackRequest
import com.dq.xqax.bena.VideoTrackBean
import com.dq.xqax.bena.WifiPlaybackDataListBean
import com.dq.xqax.bena.WifiPlaybackDataRequest
import com.dq.xqax.dq002.config.DeviceConfigItemBean
import com.dq.xqax.dq002.config.DeviceResolutionRequest
import com.dq.xqax.exception.OnErrorResponseException
import com.dq.xqax.exception.ServiceResponseException
import com.dq.xqax.exception.ServiceResponseExceptionWithList
import com.dq.xqax.exception.ServiceWWResponseException
import com.dq.xqax.exception.ServiceWWResponseExceptionWithList
import com.dq.xqax.http.Api
import com.dq.xqax.http.getWWService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * Has no fields, and every method builds a new chain from a fresh service lookup, so calls on one
 * instance do not affect each other and the instance holds nothing between calls.
 */
class Repository {

    /**
     * The step order here is the pattern for every default-service method. map comes before
     * onErrorResumeNext, so an error raised while ServiceResponseException converts the response
     * is handled by OnErrorResponseException the same way as a failed request. subscribeOn only
     * picks the thread the upstream is subscribed on, so moving it within the chain does not
     * change that thread.
     */
    fun login(loginRequestBean: LoginRequestBean): Observable<String> =
        Api.getDefaultService().login(loginRequestBean).map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())

    /**
     * Sends the RiskUserCall through the service's call endpoint; the String result is whatever
     * the mapper yields from the response.
     */
    fun uploadCall(riskUserCall: RiskUserCall): Observable<String> =
        Api.getDefaultService().call(riskUserCall).map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())

    /**
     * Same chain as login, written as an expression body; it takes no arguments, so which user is
     * read depends on the service setup outside this class.
     */
    fun getUserInfo(): Observable<UserInfo> = Api.getDefaultService().getUserInfo()
        .map(ServiceResponseException())
        .subscribeOn(Schedulers.io())
        .onErrorResumeNext(OnErrorResponseException())


    /**
     * The map's keys and values may be null as declared, and the map goes to loginOut as given,
     * with no filtering of null entries here.
     */
    fun logOut(map: Map<String?, String?>): Observable<String> {
        return Api.getDefaultService().loginOut(map)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes an already built multipart part, so the file body, media type and form field name are
     * all chosen by the caller before this is invoked.
     */
    fun uploadImage(part: MultipartBody.Part): Observable<String> {
        return Api.getDefaultService().upload(part)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Posts the update request to updateUser and returns the mapper's String result, without
     * merging it with earlier user data.
     */
    fun uploadUserInfo(request: UserInfoUpdateRequest): Observable<String> {
        return Api.getDefaultService().updateUser(request)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Sends the message request unchanged; the String result comes only from the mapper.
     */
    fun sendMessage(sendMessageRequest: SendMessageRequest): Observable<String> {
        return Api.getDefaultService().sendMessage(sendMessageRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * The endpoint behind this method is checkCode, so trace it under that name on the service
     * side.
     */
    fun modifyVerificationCode(modifyVerificationCodeRequest: ModifyVerificationCodeRequest): Observable<String> {
        return Api.getDefaultService().checkCode(modifyVerificationCodeRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Passes the change request straight to the endpoint of the same name and returns the String
     * result.
     */
    fun changeContactTel(changeContactTelRequest: ChangeContactTelRequest): Observable<String> {
        return Api.getDefaultService().changeContactTel(changeContactTelRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Uses the WithList mapper because the result is a List; the error handler is the same one the
     * single-value methods use.
     */
    fun getUserPushConfig(): Observable<List<PushConfigBean>> {
        return Api.getDefaultService().getUserPushConfig()
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Sends the push settings and returns a String. Re-reading the settings needs a separate
     * getUserPushConfig call.
     */
    fun updatePushSet(pushSetRequest: PushSetRequest): Observable<String> {
        return Api.getDefaultService().updatePushSet(pushSetRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * register and resetPassword share the RegisterRequest type but call different endpoints, so
     * changing that type changes the body both calls send.
     */
    fun register(registerRequest: RegisterRequest): Observable<String> {
        return Api.getDefaultService().register(registerRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Calls retrievePassword with the same request type that register uses.
     */
    fun resetPassword(registerRequest: RegisterRequest): Observable<String> {
        return Api.getDefaultService().retrievePassword(registerRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes no arguments and calls the cancellation endpoint.
     */
    fun unRegister(): Observable<String> {
        return Api.getDefaultService().cancellation()
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Sends a VersionBean and gets a VersionBean back through the same mapper, so one type carries
     * both the request and the answer.
     */
    fun checkUpdate(versionBean: VersionBean): Observable<VersionBean> {
        return Api.getDefaultService().checkUpdate(versionBean)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes no arguments; which vehicle is returned is not chosen here.
     */
    fun getVehicleDetail(): Observable<VehicleDetailBean> {
        return Api.getDefaultService().getVehicleDetail()
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Passes the map to getProduct unchanged.
     */
    fun getProduct(map: Map<String, String>): Observable<ProductBean> {
        return Api.getDefaultService().getProduct(map)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * PlusActivatePopRequest is shared by this call, uploadPlusActivatedFlag, updateGuideFlag and
     * getObtainDeviceRegistrationInformation, so a field change to it affects all four.
     */
    fun getGuidePageFlag(plusActivatePopRequest: PlusActivatePopRequest): Observable<GuidePage> {
        return Api.getDefaultService().getGuidePageFlag(plusActivatePopRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Same request type as getGuidePageFlag, but a different endpoint and a String result.
     */
    fun uploadPlusActivatedFlag(plusActivatePopRequest: PlusActivatePopRequest): Observable<String> {
        return Api.getDefaultService().uploadPlusActivatedFlag(plusActivatePopRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Third user of PlusActivatePopRequest; it returns only the mapper's String.
     */
    fun updateGuideFlag(plusActivatePopRequest: PlusActivatePopRequest): Observable<String> {
        return Api.getDefaultService().updateGuideFlag(plusActivatePopRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * The list result goes through the WithList mapper.
     */
    fun findList(advertisementRequest: AdvertisementRequest): Observable<List<AdvertisementBean>> {
        return Api.getDefaultService().findList(advertisementRequest)
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Reads from the getVehicleList endpoint, so its name and the endpoint's name differ.
     */
    fun getDeviceList(): Observable<List<MyVehicleBean>> {
        return Api.getDefaultService().getVehicleList()
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Returns the MyVehicleBean from the response, so callers get the vehicle back from the same
     * call that switches to it.
     */
    fun switchDevice(myDeviceRequest: MyDeviceRequest): Observable<MyVehicleBean> {
        return Api.getDefaultService().switchDevice(myDeviceRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Calls getDeviceProductFlag with the shared PlusActivatePopRequest and returns a
     * DeviceProductFlag.
     */
    fun getObtainDeviceRegistrationInformation(plusActivatePopRequest: PlusActivatePopRequest): Observable<DeviceProductFlag> {
        return Api.getDefaultService().getDeviceProductFlag(plusActivatePopRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Uploads the picture part to uploadVehicle and returns the CarLicenseBean the mapper produces
     * from the response.
     */
    fun getCarLicenseFromPicture(part: MultipartBody.Part): Observable<CarLicenseBean> {
        return Api.getDefaultService().uploadVehicle(part)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Same as the licence upload, but sent to uploadVin and returning a CarVinBean.
     */
    fun getCarVinFromPicture(part: MultipartBody.Part): Observable<CarVinBean> {
        return Api.getDefaultService().uploadVin(part)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Calls bindVehicle; the result is a String only, so the bound vehicle has to be read again
     * with another call such as getDeviceList.
     */
    fun bindCar(bindCarRequest: BindCarRequest): Observable<String> {
        return Api.getDefaultService().bindVehicle(bindCarRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Calls updateVehicle with the request as given.
     */
    fun updateCarInformation(updateCarInformationRequest: UpdateCarInformationRequest): Observable<String> {
        return Api.getDefaultService().updateVehicle(updateCarInformationRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Passes the query map unchanged and uses the WithList mapper for the list result.
     */
    fun getBrandList(map: Map<String, String>): Observable<List<BrandListBean>> {
        return Api.getDefaultService().getBrandList(map)
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Reads from getAlarmList, so this method's name and the endpoint's name differ.
     */
    fun getCollisionList(listRequest: ListRequest): Observable<CollisionListBean> {
        return Api.getDefaultService().getAlarmList(listRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Returns a VideoBean. Nothing in this class links it to closeVideoPlayback, so callers must
     * issue the close call themselves.
     */
    fun openVideoPlayback(videoPlaybackRequest: VideoPlaybackRequest): Observable<VideoBean> {
        return Api.getDefaultService().openVideoPlayback(videoPlaybackRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes its own request type, separate from the one used to open playback, so callers must
     * fill it themselves.
     */
    fun closeVideoPlayback(closeVideoPlaybackRequest: CloseVideoPlaybackRequest): Observable<String> {
        return Api.getDefaultService().closeVideoPlayback(closeVideoPlaybackRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Uses the same VideoPlaybackRequest type as openVideoPlayback but a search endpoint, and
     * returns a list of VideoDetail.
     */
    fun searVideo(videoPlaybackRequest: VideoPlaybackRequest): Observable<List<VideoDetail>> {
        return Api.getDefaultService().searVideo(videoPlaybackRequest)
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Returns track points as a list through the WithList mapper.
     */
    fun gpsList(trackPlaybackRequest: TrackPlaybackRequest): Observable<List<VideoTrackBean>> {
        return Api.getDefaultService().gpsList(trackPlaybackRequest)
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * This call and getCarTips take the same CarTipsRequest and return CarTipsBean, but they hit
     * different endpoints.
     */
    fun getHomePageArticleList(carTipsRequest: CarTipsRequest): Observable<CarTipsBean> {
        return Api.getDefaultService().getHomePageArticleList(carTipsRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Same types as the home article call, sent to the getCarTips endpoint instead.
     */
    fun getCarTips(carTipsRequest: CarTipsRequest): Observable<CarTipsBean> {
        return Api.getDefaultService().getCarTips(carTipsRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }


    /**
     * Calls readSingleCollision, so each call sends one CollisionReadRequest.
     */
    fun readCollision(collisionReadRequest: CollisionReadRequest): Observable<String> {
        return Api.getDefaultService().readSingleCollision(collisionReadRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes no arguments and returns the HomeBean from the mapper.
     */
    fun getHomeData(): Observable<HomeBean> {
        return Api.getDefaultService().getHomeData()
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Takes a prebuilt CommonRequest, unlike captureResourceList, which builds one from an imei.
     */
    fun getChannel(commonRequest: CommonRequest): Observable<ChannelBean> {
        return Api.getDefaultService().getChannel(commonRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * This call and closeRealTimeVideo take the same CommonRequestVideo type, so the value used to
     * open a stream has the right shape for closing it.
     */
    fun getRealTimeVideo(commonRequest: CommonRequestVideo): Observable<RealTimeVideoBean> {
        return Api.getDefaultService().getRealTimeVideo(commonRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Returns only a String; no state about the open stream is kept here.
     */
    fun closeRealTimeVideo(commonRequestVideo: CommonRequestVideo): Observable<String> {
        return Api.getDefaultService().closeRealTimeVideo(commonRequestVideo)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Returns one CarTrackListBean object through the single-value mapper, not a List.
     */
    fun getCarTrackList(carTrackRequest: CarTrackRequest): Observable<CarTrackListBean> {
        return Api.getDefaultService().getCarTrackList(carTrackRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Fetches one track entry by CarTrackItemRequest.
     */
    fun getCarTrackItem(carTrackItemRequest: CarTrackItemRequest): Observable<CarTrackItemBean> {
        return Api.getDefaultService().getCarTrackItem(carTrackItemRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Sends the capture request and returns a String.
     */
    fun capturePhotoOrVideo(capturePhotoOrVideoRequest: CapturePhotoOrVideoRequest): Observable<String> {
        return Api.getDefaultService()
            .capturePhotoOrVideo(capturePhotoOrVideoRequest)
            .map(ServiceResponseException())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Builds the CommonRequest from the imei here, so callers pass only the device id.
     */
    fun captureResourceList(imei: String): Observable<List<CaptureSourceItem>> {
        return Api.getDefaultService().captureResourceList(CommonRequest(imei))
            .map(ServiceResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(OnErrorResponseException())
    }

    /**
     * Unpacks imei, channel, pageNum and pageSize into separate arguments in that order, and the
     * request object itself is not sent. No onErrorResumeNext is attached, so request and mapper
     * errors reach the subscriber's onError as raised rather than passing through
     * OnErrorResponseException.
     */
    fun getWifiPlaybackDataList(wifiPlaybackDataRequest: WifiPlaybackDataRequest): Observable<WifiPlaybackDataListBean> {
        return getWWService()
            .getWifiPlaybackDataList(
                wifiPlaybackDataRequest.imei,
                wifiPlaybackDataRequest.channel,
                wifiPlaybackDataRequest.pageNum,
                wifiPlaybackDataRequest.pageSize
            )
            .map(ServiceWWResponseException())
            .subscribeOn(Schedulers.io())

    }

    /**
     * Passes imei as a named argument to getDeviceStates and uses the WW list mapper. As with the
     * other WW calls, errors are not redirected.
     */
    fun getDeviceConfig(imei: String): Observable<List<DeviceConfigItemBean>> {
        return getWWService()
            .getDeviceStates(imei = imei)
            .map(ServiceWWResponseExceptionWithList())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the WW service with the single-value WW mapper and returns the String result.
     */
    fun rebootDevice(imei: String): Observable<String> {
        return getWWService()
            .rebootDevice(imei = imei)
            .map(ServiceWWResponseException())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same chain as rebootDevice, but calls formatSdcard.
     */
    fun formatSDCard(imei: String): Observable<String> {
        return getWWService()
            .formatSdcard(imei = imei)
            .map(ServiceWWResponseException())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only imei and resolution are read from the request, so any other fields of
     * DeviceResolutionRequest are not sent by this call.
     */
    fun setDeviceResolution(deviceResolutionRequest: DeviceResolutionRequest): Observable<String> {
        return getWWService()
            .setDeviceParam(
                imei = deviceResolutionRequest.imei,
                resolution = deviceResolutionRequest.resolution
            )
            .map(ServiceWWResponseException())
            .subscribeOn(Schedulers.io())
    }

}
