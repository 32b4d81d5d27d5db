/*
 * Sends handled errors and diagnostic notes to the Bugly crash reporter, tagged with device and
 * user details read from DataStoreUtil. Each public call starts its own coroutine on
 * Dispatchers.IO, so the caller returns at once and the upload happens later, in no fixed order
 * relative to other calls. Every variant sets the same user data keys and a user id, then a scene
 * tag, then posts one throwable. The overloads differ only in whether they take an extra map, a
 * custom tag, or a real throwable versus a generated one.
 */
package com.dq.xqax.util

import com.dq.xqax.MainApplication
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CrashUtil  {

    /**
     * Set only by initCrashUtil; a report sent before that call fails inside its coroutine,
     * because the lateinit property is still unset there.
     */
    private lateinit var application: MainApplication
    /**
     * Compares two identical literals, so it is true, and each report sends "true" under the 正式环境
     * key.
     */
    private val isTest = "https://xq.example" == "https://xq.example"

    /**
     * Must run before any crashReport overload, normally from application startup.
     */
    fun initCrashUtil(mainApplication: MainApplication){
        application = mainApplication
    }
    /**
     * Reports a caught throwable under a caller-chosen scene tag instead of the common tag.
     */
    fun crashReport(throwable: Throwable,tag:Int){
        CoroutineScope(Dispatchers.IO).launch {
            // The user id falls back from phone to imei to "1000". For example, a blank phone and
            // imei "abc" give "abc", and if both are blank the id is "1000".
            var userId = DataStoreUtil.getString("user_phone").ifBlank {
                DataStoreUtil.getString("imei").ifBlank {  "1000" }
            }
            CrashReport.putUserData(application, "设备ID", DataStoreUtil.getString("imei"));
            CrashReport.putUserData(application, "user phone", DataStoreUtil.getString("user_phone"));
            CrashReport.putUserData(application, "android version", android.os.Build.VERSION.RELEASE)
            CrashReport.putUserData(application, "deviceName", DataStoreUtil.getString("device_name"))
            CrashReport.putUserData(application, "正式环境", isTest.toString())
            CrashReport.setUserId(userId);
            CrashReport.setUserSceneTag(application, tag);
            CrashReport.postCatchedException(throwable)
        }
    }

    /**
     * Same as the tagged overload, but always uses Const.TAG_COMMON.
     */
    fun crashReport(throwable: Throwable){
        CoroutineScope(Dispatchers.IO).launch {
            var userId = DataStoreUtil.getString("user_phone").ifBlank {
                DataStoreUtil.getString("imei").ifBlank {   "1000" }
            }
            CrashReport.putUserData(application, "设备ID", DataStoreUtil.getString("imei"));
            CrashReport.putUserData(application, "user phone", DataStoreUtil.getString("user_phone"));
            CrashReport.putUserData(application, "android version", android.os.Build.VERSION.RELEASE)
            CrashReport.putUserData(application, "deviceName", DataStoreUtil.getString("device_name"))
            CrashReport.putUserData(application, "正式环境", isTest.toString())
            CrashReport.setUserId(userId);
            CrashReport.setUserSceneTag(application, Const.TAG_COMMON);
            CrashReport.postCatchedException(throwable)
        }
    }

    /**
     * Uploads information without a real error by wrapping errorMessage in a new Throwable.
     */
    fun crashReport(map:Map<String,String?>?=null,errorMessage:String?=null,tag:Int){
        CoroutineScope(Dispatchers.IO).launch {
            // This path has no "1000" fallback, so a blank phone and a blank imei leave the user
            // id blank.
            var userId = DataStoreUtil.getString("user_phone").ifBlank { DataStoreUtil.getString("imei") }

            CrashReport.putUserData(application, "设备ID", DataStoreUtil.getString("imei"));
            CrashReport.putUserData(application, "user phone", DataStoreUtil.getString("user_phone"));
            CrashReport.putUserData(application, "android version", android.os.Build.VERSION.RELEASE)
            CrashReport.putUserData(application, "deviceName", DataStoreUtil.getString("device_name"))
            CrashReport.putUserData(application, "正式环境", isTest.toString())
            CrashReport.setUserId(userId);
            // Map entries are put after the standard keys, so a map key equal to one of them is
            // written second. A null map adds nothing.
            map?.forEach { (t, u) ->
                CrashReport.putUserData(application, t, u);
            }
            CrashReport.setUserSceneTag(application, tag)
            // A null errorMessage falls back to the fixed text "信息上传".
            CrashReport.postCatchedException(Throwable(errorMessage?:"信息上传"))
        }
    }

    /**
     * Like the map and message overload, but the message is always the fixed text.
     */
    fun crashReport(map:Map<String,String>?=null,tag:Int){
        CoroutineScope(Dispatchers.IO).launch {
            var userId = DataStoreUtil.getString("user_phone").ifBlank { DataStoreUtil.getString("imei") }
            CrashReport.putUserData(application, "设备ID", DataStoreUtil.getString("imei"));
            CrashReport.putUserData(application, "user phone", DataStoreUtil.getString("user_phone"));
            CrashReport.putUserData(application, "android version", android.os.Build.VERSION.RELEASE);
            CrashReport.putUserData(application, "deviceName", DataStoreUtil.getString("device_name"))
            CrashReport.putUserData(application, "正式环境", isTest.toString())
            CrashReport.setUserId(userId);
            map?.forEach { (t, u) ->
                CrashReport.putUserData(application, t, u);
            }
            CrashReport.setUserSceneTag(application, tag)
            CrashReport.postCatchedException(Throwable("信息上传"))
        }
    }

    /**
     * Attaches the map's extra keys to a real throwable and reports it under the common tag.
     */
    fun crashReport(map:Map<String,String>?=null,throwable:Throwable){
        CoroutineScope(Dispatchers.IO).launch {
            var userId = DataStoreUtil.getString("user_phone").ifBlank { DataStoreUtil.getString("imei") }

            CrashReport.putUserData(application, "设备ID", DataStoreUtil.getString("imei"));
            CrashReport.putUserData(application, "user phone", DataStoreUtil.getString("user_phone"));
            CrashReport.putUserData(application, "android version", android.os.Build.VERSION.RELEASE);
            CrashReport.putUserData(application, "deviceName", DataStoreUtil.getString("device_name"))
            CrashReport.putUserData(application, "正式环境", isTest.toString())
            CrashReport.setUserId(userId);
            map?.forEach { (t, u) ->
                CrashReport.putUserData(application, t, u);
            }
            CrashReport.setUserSceneTag(application, Const.TAG_COMMON);
            CrashReport.postCatchedException(throwable)
        }
    }

}
