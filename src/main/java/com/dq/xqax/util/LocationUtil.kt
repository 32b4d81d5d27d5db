/*
 * Uses the Baidu location SDK to get one position fix and publish it to GlobalViewModel. init must
 * run before startLocation, because the client is null until then and startLocation does nothing
 * on a null client. init builds the LocationClient, attaches the private listener and sets the
 * options. When a fix arrives, the listener stops the client, then posts the coordinates and, if
 * present, the city. Diagnostic callbacks call ToastUtil.toastCenter for codes 1 to 8 and restart
 * the client for code 9.
 */
package com.dq.xqax.util

import android.app.Application
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.model.LatLng
import com.dq.xqax.viewModel.GlobalViewModel

object LocationUtil {
    private var locationClient: LocationClient? = null
    private var application: Application? = null
    private var locationListener: LocationListener? = null

    fun init(application: Application) {
        this.application = application
        locationListener = LocationListener()
        locationClient = LocationClient(application.applicationContext)
        locationClient?.registerLocationListener(locationListener)
        val option: LocationClientOption = LocationClientOption()
        option.setIsNeedAddress(true)
        option.isOnceLocation = true
        option.scanSpan = 500
        // BD09LL coordinates are requested, so the LatLng posted later uses that coordinate
        // system.
        option.coorType = CoordType.BD09LL.name
        option.setNeedNewVersionRgc(true)
        locationClient?.locOption = option
    }

    fun startLocation() {
        locationClient?.start()
    }

    private fun stopLocation() {
        locationClient?.stop()
    }


    private class LocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            location?.let {
                // The client stops after the first non-null fix; a null location leaves it
                // running.
                stopLocation()
                // LatLng takes latitude first, then longitude.
                GlobalViewModel.currentLng.postValue(LatLng(it.latitude, location.longitude))
                it.city?.let { city ->
                    GlobalViewModel.currentCity.postValue(city) }
            }
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            when(diagnosticType) {
                1 -> {
                    ToastUtil.toastCenter("GPS未开启")
                }
                2 -> {
                    ToastUtil.toastCenter("请打开wifi提高定位精度")
                }
                3 -> {
                    ToastUtil.toastCenter("确认网络状态是否异常")
                }
                4 -> {
                    ToastUtil.toastCenter("请打开定位权限")
                }
                5 -> {
                    ToastUtil.toastCenter("手机定位开关未打开")
                }
                6 -> {
                    ToastUtil.toastCenter("未插入sim卡或者wifi未连接")
                }
                7 -> {
                    ToastUtil.toastCenter("请关闭飞行模式")
                }
                8 -> {
                    ToastUtil.toastCenter("定位失败")
                }
                9 -> {
                    // Code 9 shows no message and restarts the client instead.
                    locationClient?.restart()
                }
            }
        }
    }
}
