/*
 * Shows a maintenance alarm detail page in a web view and lets the page's script drive native
 * actions. onCreate inflates the layout, reads the maintainId extra and registers a script bridge
 * named "android". onStart then loads the page, so the page is fetched again each time the screen
 * becomes visible. The page sends JSON messages that are parsed into WebInfoBean and dispatched on
 * their action field.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.WebInfoBean
import com.dq.xqax.databinding.ActivityMaintainInfoAlarmBinding
import com.dq.xqax.ext.callPhone
import com.dq.xqax.ext.convertToDiscountState
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.viewModel.ServiceViewModel
import com.dq.xqax.widget.ActivateDiscountDialogFragment
import com.dq.xqax.http.NetConfig
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebChromeClient
import kotlinx.coroutines.launch

/**
 * description: 保养问题详情
 */
class MaintainInfoAlarmActivity : BaseActivity() {

    private val viewModel by viewModels<ServiceViewModel>()


    private lateinit var binding:ActivityMaintainInfoAlarmBinding

    /**
     * Null when the extra is missing, which puts the text "null" into the page URL and passes null
     * to the call upload.
     */
    private var maintainId:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintainInfoAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "保养报警详情页"

        maintainId = intent.extras?.getString("maintainId")



        setWebView()
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
    }


    override fun onStart() {
        super.onStart()
        loadWebUrl()
    }


    /**
     * Runs in onCreate, before the first loadWebUrl in onStart, so the bridge exists when the page
     * first loads.
     */
    private fun setWebView(){
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.addJavascriptInterface(object: Any(){
            @JavascriptInterface
            fun sendMesage(message:String){
                // Each message must be a JSON string; an action not listed below matches no branch
                // and is ignored.
                val webBean =  Gson().fromJson(message, WebInfoBean::class.java)

                when(webBean.action){
                    "goMaintain"->{
                        return
                    }
                    "reserve"->{
                        return
                    }
                    "chasersTel"->{//拨打追威者电话
                        callPhone(this@MaintainInfoAlarmActivity,webBean.params?.url)
                        return
                    }
                    "doorContactTel"->{//拨打上门电话
                        // The number is reported through the view model first, and the dialler
                        // opens only from its completion callback.
                        viewModel.uploadCall(maintainId,webBean.params?.tel){
                            callPhone(this@MaintainInfoAlarmActivity,webBean.params?.tel)
                        }

                        return
                    }
                    "callPhone"->{//拨打手机电话
                        callPhone(this@MaintainInfoAlarmActivity,webBean.params?.phone)

                        return
                    }
                    "useDiscount"->{//使用优惠券
                        // useStatus is converted to a discount state before the dialog is built.
                        val discountDialog = ActivateDiscountDialogFragment(webBean.params?.id, webBean.params?.useStatus?.convertToDiscountState(),webBean.params?.useRules)
                        discountDialog.show(supportFragmentManager,"discount")
                        return
                    }
                    "success"->{
                        // Bridge methods are called off the main thread, so the reload is posted
                        // to the web view before it runs.
                        binding.webView.post{
                            loadWebUrl()
                        }
                        return
                    }
                }



            }
        },"android")


    }

    private fun loadWebUrl(){
        lifecycleScope.launch{
            // The URL is built only after the token read finishes inside this lifecycle-bound
            // coroutine.
            val token = DataStoreUtil.getString("login_token")

            binding.webView.loadUrl("${NetConfig.BASE_WEB_URL}/res/DQapp/maintainPage.html?maintainId=${maintainId}&token=$token")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
    }
}
