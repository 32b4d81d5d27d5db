/*
 * Shows a product page in a Tencent smtt WebView, with a title and a remaining-days count taken
 * from intent extras. Page scripts send JSON messages through a JavaScript bridge named android;
 * Gson parses each message and its action picks a toast or closes the activity. Links stay inside
 * the same WebView. When the intent has no extras, only the back button is set up.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityProductDetailBinding
import com.dq.xqax.util.DataStoreUtil
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class ProductDetailActivity:BaseActivity() {
    private lateinit var binding: ActivityProductDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
        initView()
    }

    private fun initView() {
        val bundle=intent.extras
        if (bundle != null) {
            val advertisementUrl=bundle.getString("url")
            val title=bundle.getString("title")
            binding.layoutHead.titleText.text=title
            val leftTime=bundle.getString("leftTime")
            // leftTime is parsed with the pattern yyyy-MM-dd HH:mm:ss. With TimeConstants.DAY the
            // span is the time from now to that date in whole days, so a date 2.5 days ahead shows
            // 2天 and a past date gives a negative count.
            val date=TimeUtils.string2Date(leftTime,"yyyy-MM-dd HH:mm:ss")
            val timeSpanByNow=TimeUtils.getTimeSpanByNow(date, TimeConstants.DAY)
            binding.tvLeftTimeValue.text="${timeSpanByNow}天"
            binding.webView.webChromeClient= WebChromeClient()
            // Scripts reach this object as window.android and call sendMesage with a JSON string
            // holding action and params.
            binding.webView.addJavascriptInterface(object : Any() {
                @JavascriptInterface
                fun sendMesage(message: String?) {
                    val json=Gson().fromJson(message, WebInfoBean::class.java)
                    // Actions with no branch here, and callPhone and register, have no effect.
                    // errorAction, showTip and message toast text from params, and goBack toasts a
                    // fixed text and then closes the activity.
                    when(json.action){
                        "callPhone"->{

                        }
                        "errorAction"->{
                            Toast.makeText(this@ProductDetailActivity,json.params?.message,Toast.LENGTH_SHORT).show()
                        }
                        "reserve"->{

                            Toast.makeText(this@ProductDetailActivity,"预定设备",Toast.LENGTH_SHORT).show()
                        }
                        "showTip"->{
                            Toast.makeText(this@ProductDetailActivity,json.params?.tips,Toast.LENGTH_SHORT).show()
                        }
                        "goBack"->{
                            Toast.makeText(this@ProductDetailActivity,"反馈成功",Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        "register"->{

                        }
                        "message"->{
                            Toast.makeText(this@ProductDetailActivity,json.params?.message,Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }, "android")
            // Both shouldOverrideUrlLoading overloads load the requested address into this same
            // view and return true, which keeps navigation inside it.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?
                ): Boolean {
                    view?.loadUrl(url)
                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    view?.loadUrl(request?.url?.toString())
                    return true
                }
            }
            // Here the raw token, with no Bearer prefix, follows ?token=. It is read inside a
            // lifecycleScope coroutine tied to the activity.
            lifecycleScope.launch {
                binding.webView.loadUrl("${advertisementUrl}?token=${DataStoreUtil.getString("login_token")}")
            }
        }
    }
}
