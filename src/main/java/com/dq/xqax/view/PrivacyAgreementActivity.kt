/*
 * Shows a titled web page whose title and path segment come from intent extras, and appends the
 * stored login token as a query parameter. The page loads inside a lifecycleScope coroutine, which
 * is cancelled when the activity is destroyed.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityPrivacyAgreementBinding
import com.dq.xqax.util.DataStoreUtil
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class PrivacyAgreementActivity: BaseActivity() {
    private lateinit var binding: ActivityPrivacyAgreementBinding
    private var url:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //title
        val bundle=intent.extras
        if (bundle != null) {
            binding.llHead.titleText.text=bundle.getString("title")
            // If the extras are absent, url stays null and the template below inserts the text
            // null as the path.
            url=bundle.getString("url")
        }
        binding.llHead.ivReturn.setOnClickListener {
            finish()
        }
        lifecycleScope.launch {
            // Uri.encode percent-escapes the value, so a stored token abc becomes Bearer%20abc in
            // the query.
            val token = Uri.encode("Bearer " + DataStoreUtil.getString("login_token"))
            binding.webView.loadUrl("https://app.example/res/app/${url}?token=${token}")
        }
    }
}
