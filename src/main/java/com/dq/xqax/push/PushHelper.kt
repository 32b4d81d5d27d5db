package com.dq.xqax.push

import android.content.Context
import android.content.Intent
import android.util.Log
import com.dq.xqax.util.Const
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.MyCaptureActivity
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object PushHelper {

    private var pushAgent: PushAgent? = null

    /**
     * Registers with the push service. The device token is stored under Const.UMENG_TOKEN, where
     * login and logout read it.
     */
    fun pushInit(context: Context) {
        pushAgent = PushAgent.getInstance(context)
        pushAgent?.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                CoroutineScope(Dispatchers.IO).launch {
                    DataStoreUtil.put(Const.UMENG_TOKEN, deviceToken)
                }
            }

            override fun onFailure(errCode: String, errDesc: String) {
                Log.e("PushHelper", "注册推送失败: $errCode $errDesc")
            }
        })
    }

    /**
     * Custom messages carry {"pushType": "VIDEOTAPE" | "PHOTOTYPE"} when a capture has arrived;
     * they open my captures on the matching tab. Other messages are ignored.
     */
    fun setCustomMessageHandler() {
        pushAgent?.messageHandler = object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                val pushType = runCatching { JSONObject(msg.custom).optString("pushType") }.getOrNull()
                if (pushType == "VIDEOTAPE" || pushType == "PHOTOTYPE") {
                    context.startActivity(Intent(context, MyCaptureActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("pushType", pushType)
                    })
                }
            }
        }
    }
}
