/*
 * Shows a help page in a WebView once the view model signals that product info has been requested.
 * loadWeb sets up a JavaScript bridge named "android". The bridge's sendMesage parses each JSON
 * message into WebInfoBean and acts on its action field. The page URL carries the stored user id
 * and a URL-encoded bearer token. The bridge is removed again in onDestroy.
 */
package com.dq.xqax.view

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityHelpFeedbackBinding
import com.dq.xqax.ext.callPhone
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.HelpFeedbackViewModel
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebChromeClient
import kotlinx.coroutines.launch

class HelpFeedbackActivity : BaseActivity() {

    private lateinit var binding:ActivityHelpFeedbackBinding
    private val viewModel: HelpFeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "帮助与反馈"
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        viewModel.loadProductInfo()
        // loadWeb runs on every emission of showLoading, whatever its value, so each emission
        // re-registers the bridge and reloads the page; productInfo is read inside loadWeb at that
        // moment.
        viewModel.showLoading.observe(this) {
            loadWeb()
        }


    }

    private fun loadWeb(){
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun sendMesage(tag: String) {
                // The argument is a JSON string; its action field picks a branch below, and any
                // action not listed is ignored.
                val webInfo = Gson().fromJson(tag, WebInfoBean::class.java)
                when(webInfo.action){
                    "callPhone" -> callPhone(this@HelpFeedbackActivity,webInfo.params?.phone)

                    "goPage" -> {
                        val params = webInfo.params
                        // leftTime is read from productInfo when the message arrives and is null
                        // if productInfo is still null.
                        navigatorTo(this@HelpFeedbackActivity,AdvertisementActivity::class.java, mapOf(
                            "url" to params?.url,
                            "title" to params?.title,
                            "plus" to params?.plus,
                            "leftTime" to viewModel.productInfo?.serverEndTime
                        ))
                    }

                    "reserve" -> ToastUtil.toastCenter("预定设备")
                }
            }
        }, "android")
        lifecycleScope.launch{
            // Uri.encode escapes the space and any reserved characters so the whole "Bearer ..."
            // value stays a single query parameter.
            val token = Uri.encode("Bearer ${DataStoreUtil.getString("login_token")}")
            val userId = DataStoreUtil.getInt("userId")
            // The iconShowFlag=1 parameter is added only when the flag is exactly true; a null
            // productInfo or a null flag takes the else branch.
            if (viewModel.productInfo?.iconShowFlag == true){
                binding.webView.loadUrl("https://help.example/res/app/helpPage.html?userId=$userId&token=$token&iconShowFlag=1")
            }else{
                binding.webView.loadUrl("https://help.example/res/app/helpPage.html?userId=$userId&token=$token")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
        // Detaches the bridge registered under the same "android" name in loadWeb.
        binding.webView.removeJavascriptInterface("android")
    }


}
