/*
 * Collects the string keys, page names, fixed request values and configuration ids used across the
 * app, along with integer TAG_ and tag_ codes for requests, modules and crashes. The values are
 * compile-time constants, so callers inline them and any change needs a rebuild of every user.
 */
package com.dq.xqax.util

object Const {
    /**
     * These strings are lookup keys, so changing one loses access to values already stored under
     * the old key.
     */
    const val USER_ID = "userId"
    const val USER_PHONE = "user_phone"
    const val DEVICE_NAME = "device_name"
    const val DEVICE_RESOLUTION = "device_resolution"
    const val DEVICE_CHANNEL = "device_channel"


    /**
     * These are page file names, not full addresses.
     */
    const val privacyAgreement = "safeDriving.html"//用户隐私协议

    /**
     * 请求参数，不变
     */
    const val appType = "21"

    /*
    * bugly_appID
    **/
    const val Bugly_appID = "YOUR_BUGLY_APP_ID"

    const val userPrivacyAddress = "safeDrivingAgreement.html"
    /**
     * Each id or key is used as a plain string.
     */
    const val UMKey = "YOUR_UMENG_APP_KEY"
    const val UMSecret = "YOUR_UMENG_MESSAGE_SECRET"
    const val UMMiId = "YOUR_MI_APP_ID"
    const val UMMiKey = "YOUR_MI_APP_KEY"

    //微信分享
    const val UMShareWeixinAppId = "YOUR_WEIXIN_APP_ID"
    const val UMShareWeixinAppKey = "YOUR_WEIXIN_APP_KEY"

    //qq分享
    const val UMShareQQAppId = "YOUR_QQ_APP_ID"
    const val UMShareQQAppKey = "YOUR_QQ_APP_KEY"

    /**
     * 友盟设备token
     */
    const val UMENG_TOKEN = "device_token"

    /**
     * 登录token
     */
    const val LOGIN_TOKEN = "login_token"

    /**
     * 手机IMEI
     */
    const val IMEI = "imei"

    /**
     * 响应成功
     */
    const val TAG_REQUEST_SUCCESS = 212465


    /**
     * 请求失败
     */
    const val TAG_REQUEST_FAILED = 212464

    /**
     * 视频播放
     */
    const val TAG_VIDEO_PLAYBACK = 212503

    /**
     * 网络异常，请检查您的网络!
     */
    const val TAG_NETWORK_CONNECTION_EXCEPTION = 212432

    /**
     * flow抛异常了
     */
    const val TAG_FLOW_EXCEPTION = 212461

    /**
     * 测试
     */
    const val tag_test = 212423

    /**
     * 扫码解析结果
     */
    const val tag_scan_result = 212476

    /**
     * All integer tags here are distinct, so a new tag should not reuse an existing value.
     */
    const val TAG_LOGIN_MODULE = 212819//登录模块

    const val TAG_BIND_MODULE = 212822//账户绑定模块

    const val TAG_COMMON = 219761

    const val TAG_REGISTER_MODULE = 212821//注册模块

    const val TAG_CRASH = 501//崩溃日志
}
