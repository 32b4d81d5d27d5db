/*
 * Shows an H5 page in the X5 WebView, with a header title and an optional days-remaining row taken
 * from the launching intent. onCreate inflates the layout and wires the back button, then initView
 * fills the header. It then installs a JavaScript bridge named "android" that the page calls with
 * JSON messages, keeps link navigation inside the same WebView, and loads the page URL with the
 * stored login token appended.
 */
package com.dq.xqax.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityAdvertisementBinding
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.launch

class AdvertisementActivity : BaseActivity() {
    private lateinit var binding: ActivityAdvertisementBinding
    /**
     * The lazy delegates defer reading the intent until first use, after onCreate has run. A
     * missing extra gives null, and plus falls back to 0.
     */
    private val url by lazy { intent.getStringExtra("url") }
    private val pageTitle by lazy { intent.getStringExtra("title") }
    private val serviceEndTime by lazy { intent.getStringExtra("leftTime") }
    private val plus by lazy { intent.getIntExtra("plus", 0) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvertisementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llHead.ivReturn.setOnClickListener {
            finish()
        }
        initView()
    }

    private fun initView() {
        // Only a plus value of 1 shows the service-end row. With a blank end time the row stays
        // visible but keeps the layout's default text.
        if (plus == 1) {
            binding.groupServiceEndTime.visibility = View.VISIBLE
            if (!serviceEndTime.isNullOrBlank()) {
            val parseObject = TimeUtils.string2Date(serviceEndTime, "yyyy-MM-dd HH:mm:ss")
            // This counts whole days from now to the end time, truncated, so an end time 2.5 days
            // ahead yields 2.
            val days = "${TimeUtils.getTimeSpanByNow(parseObject, TimeConstants.DAY)}天"
            binding.tvLeftTimeValue.text = days
            }
        }
        binding.llHead.titleText.text = pageTitle
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            //接收h5发来的信息
            fun sendMesage(message: String) {
                // A malformed message makes Gson throw, and any action not listed below is
                // ignored.
                val webInfoBean = Gson().fromJson(message, WebInfoBean::class.java)
                when (webInfoBean.action) {
                    "goBack" -> {
                        ToastUtil.toastCenter("反馈成功")
                        finish()
                    }

                    "message" -> {
                        ToastUtil.toastCenter(webInfoBean.params?.message)

                    }

                    "reserve" -> {
                        ToastUtil.toastCenter("预定设备")

                    }

                    "errorAction" -> {
                        ToastUtil.toastCenter(webInfoBean.params?.message)

                    }

                    "showTip" -> {
                        ToastUtil.toastCenter(webInfoBean.params?.tips)

                    }


                }
            }
        }, "android")
        binding.webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                view?.loadUrl(request?.url?.toString())
                return true
            }
        }
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before the load starts.
        lifecycleScope.launch {
            // Uri.encode percent-encodes the space, so "Bearer abc" becomes "Bearer%20abc" in the
            // query.
            val token = Uri.encode("Bearer " + DataStoreUtil.getString("login_token"))
            val webUrl =
                "https://web.example/res/app/$url?token=$token"
            binding.webView.loadUrl(
                webUrl
            )
        }

    }

}
