/*
 * Sets up the app's third-party services once per process and keeps text at the default font
 * scale. onCreate starts the X5 web kernel, the Baidu map SDK, Umeng analytics and push, and Bugly
 * crash reporting, along with the DataStoreUtil, LocationUtil and CrashUtil helpers. getResources
 * returns resources built from a default configuration whenever the system font scale is not 1.
 * WorkManager also takes its configuration from this class.
 */
package com.dq.xqax

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.work.Configuration as WorkConfiguration
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.dq.xqax.push.PushHelper
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.LocationUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class MainApplication : Application(), WorkConfiguration.Provider {

    override fun onCreate() {
        super.onCreate()
        initX5Webview()
        DataStoreUtil.init(this)
        SDKInitializer.initialize(this)
        // This is set right after initialize, so map and location results from here on use BD09LL
        // latitude/longitude coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL)
        initUmengSdk()
        LocationUtil.init(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        CrashUtil.initCrashUtil(this)
    }

    private fun initX5Webview() {
        val map = mapOf(
            "use_private_classloader" to true,
            "use_dexloader_service" to true
        )
        // These settings go in before initX5Environment below so that they apply to the
        // environment it starts. The kernel may also be downloaded over mobile data.
        QbSdk.initTbsSettings(map)
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                Log.e("@@", "加载内核完成")
            }

            // isX5 false means the system WebView is used in place of the X5 kernel; both
            // callbacks only log.
            override fun onViewInitFinished(isX5: Boolean) {
                Log.e("@@", "加载内核完成，是否为x5内核: $isX5")
            }
        })
    }

    private fun initUmengSdk() {
        UMConfigure.init(
            this, "YOUR_UMENG_APPKEY", "umeng", 1,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        //设置Log开关
        UMConfigure.setLogEnabled(true)
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)

        //消息推送
        PushHelper.pushInit(this)
        //自定义消息处理调用
        PushHelper.setCustomMessageHandler()
    }

    /**
     * Library manifests are not merged, so WorkManager has no initializer of its own and starts on
     * first use with this configuration.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration = WorkConfiguration.Builder().build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) resources
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Example: with the system font scale at 1.3, setToDefaults resets fontScale to 1, a context
     * is built from that configuration, and its resources are returned, so sp text keeps its
     * unscaled size. At 1.0 the normal resources are returned unchanged.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults()//设置默认
            val context = createConfigurationContext(newConfig)
            return context.resources
        }
        return res
    }
}
