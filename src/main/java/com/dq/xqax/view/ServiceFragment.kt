/*
 * Shows a web page in a fragment and bridges it to native screens. The page URL carries the stored
 * login token. It is loaded from onCreateView, from doWebView, on every onResume, and on
 * pull-to-refresh when the network check passes. The page sends JSON strings to a JavaScript
 * object registered as "android". Each string is parsed into WebInfoBean, and its action picks a
 * native step: opening an activity, showing a discount dialog or placing a call.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentServiceBinding
import com.dq.xqax.ext.callPhone
import com.dq.xqax.ext.convertToDiscountState
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.LocationUtil
import com.dq.xqax.util.NetUtil
import com.dq.xqax.viewModel.GlobalViewModel
import com.dq.xqax.viewModel.ServiceViewModel
import com.dq.xqax.widget.ActivateDiscountDialogFragment
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebChromeClient
import kotlinx.coroutines.launch
import com.dq.xqax.bena.WebInfoBean

class ServiceFragment :BaseFragment() {
    /**
     * Cleared only in onDestroy, so every use goes through safe calls and silently does nothing
     * once the binding is gone.
     */
    private var _binding: FragmentServiceBinding?=null
    val binding get()=_binding

    private val viewModel by viewModels<ServiceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts location once per fragment creation, not each time the view is rebuilt.
        LocationUtil.startLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding=FragmentServiceBinding.inflate(inflater,container,false)
        loadWebView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        doWebView()
    }


    override fun onResume() {
        super.onResume()
        loadWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding=null
        viewModel.clearDisposableList()
    }

    private fun initListener() {
        // Bound to viewLifecycleOwner so the city label stops updating when the view is destroyed.
        GlobalViewModel.currentCity.observe(viewLifecycleOwner) { currentCity ->
            binding?.currentLocation?.text = currentCity
        }
        // With no network the spinner stops at once and nothing reloads; otherwise the page
        // reloads and the spinner stops after 500 ms.
        binding?.refreshLayout?.setOnRefreshListener {
            lifecycleScope.launch {
                val noNet = NetUtil.checkNoNet()
                if (noNet){
                    binding?.refreshLayout?.finishRefresh()
                }else{
                    loadWebView()
                    binding?.refreshLayout?.finishRefresh(500)
                }
            }

        }
    }

    fun loadWebView() {
        // Launched in lifecycleScope, so the token is read before the URL is built, and the work
        // is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            binding?.webView?.loadUrl("https://app.example/res/DQapp/serverPageSimple.html?token=" + "Bearer " + DataStoreUtil.getString("login_token"))
        }
    }


    private fun doWebView() {
        binding?.webView?.let {
            it.webChromeClient = WebChromeClient()
            it.addJavascriptInterface(object {
                @JavascriptInterface
                fun sendMesage(message: String?) {
                    // A null message yields a null bean and no branch runs; "reserve" and any
                    // action not listed here are ignored.
                    val webInfoBean = Gson().fromJson(message, WebInfoBean::class.java)
                    when (webInfoBean?.action) {
                        "bannerUrl" -> {
                            // Only a non-null blank url shows the toast and returns; a null url
                            // falls to the else branch and still opens the activity with a null
                            // extra.
                            if (webInfoBean.params?.url?.isBlank() == true) {
                                Toast.makeText(requireContext(), "暂无广告", Toast.LENGTH_SHORT).show()
                                return
                            } else {
                                startActivity(Intent(requireActivity(), HomeAdvertisementActivity::class.java).apply {
                                    putExtra("url", webInfoBean.params?.url)
                                    putExtra("title", webInfoBean.params?.title)
                                })
                            }
                        }
                        "goMaintain" -> {
                            startActivity(Intent(requireActivity(), MaintainInfoAlarmActivity::class.java).apply {
                                putExtra("maintainId", webInfoBean.params?.maintainId)
                            })
                        }
                        "useDiscount" -> {
                            // Passes the raw id and rules; useStatus is mapped to a discount state
                            // first, and stays null when it is absent.
                            ActivateDiscountDialogFragment(
                                webInfoBean.params?.id,
                                webInfoBean.params?.useStatus?.convertToDiscountState(),
                                webInfoBean.params?.useRules
                            ).show(parentFragmentManager, "discount")
                        }
                        "callPhone" -> {
                            viewModel.uploadCall(webInfoBean.params?.maintainId, webInfoBean.params?.phone){
                                // Runs only after uploadCall invokes its callback, and is posted
                                // to the root view so dialing happens on the UI thread; with no
                                // binding, no call is placed.
                                binding?.root?.post {
                                    activity?.callPhone(webInfoBean.params?.phone)
                                }
                            }

                        }
                        "chasersTel" -> {
                            // This action reads the number from the url field, not from phone.
                            activity?.callPhone(webInfoBean.params?.url)
                        }
                        "reserve" -> {

                        }

                    }
                }
            }, "android")
            // Same URL as loadWebView, loaded right after the bridge object is attached.
            lifecycleScope.launch {
                it.loadUrl("https://app.example/res/DQapp/serverPageSimple.html?token=" + "Bearer " + DataStoreUtil.getString("login_token"))

            }
        }
    }
}
