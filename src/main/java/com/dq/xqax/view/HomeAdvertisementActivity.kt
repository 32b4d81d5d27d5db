/*
 * Opens a web page whose url and title come from intent extras, and each missing extra becomes an
 * empty string. A JavaScript bridge named "android" turns JSON messages from the page into
 * centered toasts. The "goBack" action also closes the screen. A custom WebViewClient loads every
 * navigation request into this same WebView.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityHomeAdvertisementBinding
import com.dq.xqax.util.ToastUtil
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class HomeAdvertisementActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeAdvertisementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeAdvertisementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView(){
        binding.llHead.ivReturn.setOnClickListener { finish() }

        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        binding.llHead.titleText.text = title
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun sendMesage(message: String?) {
                // message may be null; actions that match no branch fall through with no effect.
                val webInfo = Gson().fromJson(message, WebInfoBean::class.java)
                when(webInfo.action){
                    "message" ->  ToastUtil.toastCenter(webInfo.params?.message)
                    "errorAction" -> ToastUtil.toastCenter(webInfo.params?.message)
                    "showTip" -> ToastUtil.toastCenter(webInfo.params?.tips)
                    "reserve" -> ToastUtil.toastCenter("预定设备")
                    "goBack" -> {
                        ToastUtil.toastCenter("反馈成功")
                        finish()
                    }
                }
            }
        }, "android")
        // Both overloads are overridden so either callback path behaves the same: the target is
        // loaded into this view and true marks the request as handled here.
        binding.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url?.toString())
                return true
            }
        }
        // The page loads only after the bridge and client are set, so the first page already sees
        // both; an empty url is passed as is.
        binding.webView.loadUrl(url)

    }
}
