/*
 * Retrofit turns each method into an HTTP call built from its annotations. Each call returns an
 * RxJava Observable that sends the request when subscribed and emits one parsed envelope. Which
 * host a call reaches depends only on the Retrofit instance that created the proxy, so a recorder
 * method called through the cloud proxy goes to the cloud host. Every path starts with a slash, so
 * it resolves from the host root and any path segment in the base URL is dropped. HTTP and network
 * failures reach subscribers through onError; nothing here reads the envelope's status.
 */
package com.dq.xqax.http

import com.dq.xqax.base.BaseResponse
import com.dq.xqax.base.BaseWWResponse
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
import com.dq.xqax.bena.VideoTrackBean
import com.dq.xqax.bena.VideoPlaybackRequest
import com.dq.xqax.bena.WifiPlaybackDataListBean
import com.dq.xqax.dq002.config.DeviceConfigItemBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * One interface for both hosts: the cloud service (Api.getDefaultService, JSON bodies, envelope
 * BaseResponse) and the recorder over its WiFi (getWWService, query or form parameters, envelope
 * BaseWWResponse). Uploads send the image as the multipart part "file".
 */
interface ApiService {

    // ---- account ----

    /** data is the login token. */
    @POST("/app/user/login")
    fun login(@Body body: LoginRequestBean): Observable<BaseResponse<String>>

    /**
     * Takes the same RegisterRequest as retrievePassword; only the path tells the server which
     * action is meant.
     */
    @POST("/app/user/register")
    fun register(@Body body: RegisterRequest): Observable<BaseResponse<String>>

    @POST("/app/user/retrievePassword")
    fun retrievePassword(@Body body: RegisterRequest): Observable<BaseResponse<String>>

    /**
     * The body is a plain map with nullable keys and values, so the type fixes no field names and
     * callers choose them.
     */
    @POST("/app/user/logout")
    fun loginOut(@Body map: Map<String?, String?>): Observable<BaseResponse<String>>

    @POST("/app/user/cancellation")
    fun cancellation(): Observable<BaseResponse<String>>

    /**
     * A GET with no parameters; as with cancellation, nothing in the call says whose info is read.
     */
    @GET("/app/user/info")
    fun getUserInfo(): Observable<BaseResponse<UserInfo>>

    /** Only the fields that are set change. */
    @POST("/app/user/update")
    fun updateUser(@Body body: UserInfoUpdateRequest): Observable<BaseResponse<String>>

    /** data is the address of the stored image. */
    @Multipart
    @POST("/app/user/avatar")
    fun upload(@Part part: MultipartBody.Part): Observable<BaseResponse<String>>

    @POST("/app/sms/send")
    fun sendMessage(@Body body: SendMessageRequest): Observable<BaseResponse<String>>

    /**
     * Verification takes its own ModifyVerificationCodeRequest rather than the SendMessageRequest
     * used to ask for a code, and data is only a String.
     */
    @POST("/app/sms/check")
    fun checkCode(@Body body: ModifyVerificationCodeRequest): Observable<BaseResponse<String>>

    @POST("/app/user/changeContactTel")
    fun changeContactTel(@Body body: ChangeContactTelRequest): Observable<BaseResponse<String>>

    /**
     * Returns every push setting as a List inside data; changes go back through updatePushSet with
     * a PushSetRequest.
     */
    @GET("/app/push/config")
    fun getUserPushConfig(): Observable<BaseResponse<List<PushConfigBean>>>

    @POST("/app/push/config/update")
    fun updatePushSet(@Body body: PushSetRequest): Observable<BaseResponse<String>>

    /**
     * VersionBean is both the request body and the reply data, so one type carries the local
     * version out and the server's answer back.
     */
    @POST("/app/version/check")
    fun checkUpdate(@Body body: VersionBean): Observable<BaseResponse<VersionBean>>

    // ---- home, product, articles ----

    @GET("/app/home")
    fun getHomeData(): Observable<BaseResponse<HomeBean>>

    /**
     * The ads come back as a plain List inside data, unlike the article calls, whose data is a
     * CarTipsBean.
     */
    @POST("/app/advertisement/list")
    fun findList(@Body body: AdvertisementRequest): Observable<BaseResponse<List<AdvertisementBean>>>

    /**
     * Shares its request and response types with getCarTips and differs only in path.
     */
    @POST("/app/article/home")
    fun getHomePageArticleList(@Body body: CarTipsRequest): Observable<BaseResponse<CarTipsBean>>

    @POST("/app/article/list")
    fun getCarTips(@Body body: CarTipsRequest): Observable<BaseResponse<CarTipsBean>>

    /** map: {"imei"}. */
    @GET("/app/product/info")
    fun getProduct(@QueryMap map: Map<String, String>): Observable<BaseResponse<ProductBean>>

    /**
     * The guide flag, its update, the Plus activation report and getDeviceProductFlag all take a
     * PlusActivatePopRequest.
     */
    @POST("/app/guide/flag")
    fun getGuidePageFlag(@Body body: PlusActivatePopRequest): Observable<BaseResponse<GuidePage>>

    @POST("/app/guide/flag/update")
    fun updateGuideFlag(@Body body: PlusActivatePopRequest): Observable<BaseResponse<String>>

    @POST("/app/plus/activated")
    fun uploadPlusActivatedFlag(@Body body: PlusActivatePopRequest): Observable<BaseResponse<String>>

    @POST("/app/risk/call")
    fun call(@Body body: RiskUserCall): Observable<BaseResponse<String>>

    // ---- vehicles and recorders ----

    @GET("/app/vehicle/detail")
    fun getVehicleDetail(): Observable<BaseResponse<VehicleDetailBean>>

    /**
     * Lists all vehicles, while getVehicleDetail returns one VehicleDetailBean with no parameter
     * to choose which.
     */
    @GET("/app/vehicle/list")
    fun getVehicleList(): Observable<BaseResponse<List<MyVehicleBean>>>

    /** data is the vehicle that became the current one. */
    @POST("/app/vehicle/switch")
    fun switchDevice(@Body body: MyDeviceRequest): Observable<BaseResponse<MyVehicleBean>>

    @POST("/app/device/productFlag")
    fun getDeviceProductFlag(@Body body: PlusActivatePopRequest): Observable<BaseResponse<DeviceProductFlag>>

    /** Reads the plate number from a photo. */
    @Multipart
    @POST("/app/vehicle/recognize/license")
    fun uploadVehicle(@Part part: MultipartBody.Part): Observable<BaseResponse<CarLicenseBean>>

    /** Reads the VIN from a photo. */
    @Multipart
    @POST("/app/vehicle/recognize/vin")
    fun uploadVin(@Part part: MultipartBody.Part): Observable<BaseResponse<CarVinBean>>

    /**
     * Binding and updating use different request types, BindCarRequest and
     * UpdateCarInformationRequest.
     */
    @POST("/app/vehicle/bind")
    fun bindVehicle(@Body body: BindCarRequest): Observable<BaseResponse<String>>

    @POST("/app/vehicle/update")
    fun updateVehicle(@Body body: UpdateCarInformationRequest): Observable<BaseResponse<String>>

    /** map: {"imei"}. */
    @GET("/app/vehicle/brands")
    fun getBrandList(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<BrandListBean>>>

    /**
     * Takes the same CommonRequest type as captureResourceList.
     */
    @POST("/app/device/channel")
    fun getChannel(@Body body: CommonRequest): Observable<BaseResponse<ChannelBean>>

    // ---- collisions, trips, tracks ----

    @POST("/app/collision/list")
    fun getAlarmList(@Body body: ListRequest): Observable<BaseResponse<CollisionListBean>>

    @POST("/app/collision/read")
    fun readSingleCollision(@Body body: CollisionReadRequest): Observable<BaseResponse<String>>

    /**
     * The trip list and trip detail use separate request types; the detail's data is a single
     * CarTrackItemBean.
     */
    @POST("/app/trip/list")
    fun getCarTrackList(@Body body: CarTrackRequest): Observable<BaseResponse<CarTrackListBean>>

    @POST("/app/trip/detail")
    fun getCarTrackItem(@Body body: CarTrackItemRequest): Observable<BaseResponse<CarTrackItemBean>>

    /**
     * The GPS points come back as a List of VideoTrackBean inside data.
     */
    @POST("/app/gps/list")
    fun gpsList(@Body body: TrackPlaybackRequest): Observable<BaseResponse<List<VideoTrackBean>>>

    // ---- live video, remote playback, captures ----

    @POST("/app/video/live/open")
    fun getRealTimeVideo(@Body body: CommonRequestVideo): Observable<BaseResponse<RealTimeVideoBean>>

    /**
     * Closing takes the same CommonRequestVideo type that opened the live stream.
     */
    @POST("/app/video/live/close")
    fun closeRealTimeVideo(@Body body: CommonRequestVideo): Observable<BaseResponse<String>>

    /**
     * Search and open both take VideoPlaybackRequest, while close uses CloseVideoPlaybackRequest.
     */
    @POST("/app/video/playback/search")
    fun searVideo(@Body body: VideoPlaybackRequest): Observable<BaseResponse<List<VideoDetail>>>

    /**
     * data is one VideoBean, whereas search returns a List of VideoDetail.
     */
    @POST("/app/video/playback/open")
    fun openVideoPlayback(@Body body: VideoPlaybackRequest): Observable<BaseResponse<VideoBean>>

    @POST("/app/video/playback/close")
    fun closeVideoPlayback(@Body body: CloseVideoPlaybackRequest): Observable<BaseResponse<String>>

    /**
     * The reply data is only a String; capture entries are listed as CaptureSourceItem through
     * captureResourceList.
     */
    @POST("/app/capture")
    fun capturePhotoOrVideo(@Body body: CapturePhotoOrVideoRequest): Observable<BaseResponse<String>>

    @POST("/app/capture/list")
    fun captureResourceList(@Body body: CommonRequest): Observable<BaseResponse<List<CaptureSourceItem>>>

    // ---- the recorder over its WiFi ----

    /** channel -1 all, 0 front, 1 back; pageNum starts at 1. */
    @GET("/getWifiPlaybackDataList")
    fun getWifiPlaybackDataList(
        @Query("imei") imei: String,
        @Query("channel") channel: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseWWResponse<WifiPlaybackDataListBean>>

    /**
     * A query-string GET on the recorder whose data is a List of DeviceConfigItemBean.
     */
    @GET("/getDeviceStates")
    fun getDeviceStates(@Query("imei") imei: String): Observable<BaseWWResponse<List<DeviceConfigItemBean>>>

    @FormUrlEncoded
    @POST("/rebootDevice")
    fun rebootDevice(@Field("imei") imei: String): Observable<BaseWWResponse<String>>

    /**
     * Same form body as rebootDevice, carrying only the imei field.
     */
    @FormUrlEncoded
    @POST("/formatSdcard")
    fun formatSdcard(@Field("imei") imei: String): Observable<BaseWWResponse<String>>

    /** resolution 0 is 1080p, 1 is 720p. */
    @FormUrlEncoded
    @POST("/setDeviceParam")
    fun setDeviceParam(
        @Field("imei") imei: String,
        @Field("resolution") resolution: Int
    ): Observable<BaseWWResponse<String>>
}
