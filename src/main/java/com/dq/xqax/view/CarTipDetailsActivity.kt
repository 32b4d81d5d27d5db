/*
 * Shows one article in an embedded web view. The article id and header title come from intent
 * extras and are stored on the view model, and the page is loaded with the stored login token
 * added as a query parameter. The page talks back through a JavaScript bridge registered as
 * "android". It sends JSON messages whose action either opens the tips list screen or shows a
 * centered toast with the like result. onNewIntent repeats the extra reading and the page load, so
 * a reused instance switches to the new article.
 */
package com.dq.xqax.view

import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.view.Gravity
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityCarTipDetailsBinding
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.viewModel.CarTipDetailsViewModel
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.launch

class CarTipDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityCarTipDetailsBinding

    private val viewModel: CarTipDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarTipDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no "articleId" extra the id is null, and string interpolation puts the text "null"
        // into the page URL.
        viewModel.id = intent.getStringExtra("articleId")
        viewModel.articleTitle = intent.getStringExtra("title") ?: "文章"
        initView()
    }

    private fun initView() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
        binding.layoutHead.titleText.text = viewModel.articleTitle
        // Cancelling the result and returning true ends the page's alert call without any dialog.
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            // Swallow JS alerts instead of showing a dialog
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.cancel()
                return true
            }
        })
        // Page script can call only the @JavascriptInterface method on this object, through the
        // global name "android".
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun sendMesage(msg: String) {
                // The JSON text is mapped onto WebInfoBean, and its action field chooses the
                // branch. Any action other than the two checked is ignored.
                val bean = Gson().fromJson(msg, WebInfoBean::class.java)
                if("moreKnowledge" == bean.action){
                    startActivity(Intent(this@CarTipDetailsActivity, CarTipsActivity::class.java))
                }else if("praise" == bean.action){
                    // Two known messages map to fixed toast texts. Any other message, including
                    // null, is passed to the toast unchanged.
                    if(bean?.params?.message == "已点赞"){
                        val utils = ToastUtils.make()
                            .setBgColor(Color.parseColor("#E6000000")).setTextColor(Color.WHITE)
                            .setGravity(Gravity.CENTER, 0, 0)
                        utils.show("已点赞")
                    }else if(bean?.params?.message == "成功") {
                        val utils = ToastUtils.make()
                            .setBgColor(Color.parseColor("#E6000000")).setTextColor(Color.WHITE)
                            .setGravity(Gravity.CENTER, 0, 0)
                        utils.show("点赞成功")
                    }else{
                        val utils = ToastUtils.make()
                            .setBgColor(Color.parseColor("#E6000000")).setTextColor(Color.WHITE)
                            .setGravity(Gravity.CENTER, 0, 0)
                        utils.show(bean?.params?.message)
                    }
                }
            }
        }, "android")

        // The token read and the load run in the lifecycle scope, so they are cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            val token = DataStoreUtil.getString("login_token")
            binding.webView.loadUrl("https://knowledge.example/res/app/useCarKnowledge.html?id=${viewModel.id}&token=${token}")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent gives a null id and the default title, the same as missing extras.
        viewModel.id = intent?.getStringExtra("articleId")
        viewModel.articleTitle = intent?.getStringExtra("title") ?: "文章"
        // initView is not rerun here, so the header text must be set again for the new title.
        binding.layoutHead.titleText.text = viewModel.articleTitle

        lifecycleScope.launch {
            val token = DataStoreUtil.getString("login_token")
            binding.webView.loadUrl("https://knowledge.example/res/app/useCarKnowledge.html?id=${viewModel.id}&token=${token}")
        }
    }


}
