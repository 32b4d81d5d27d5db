/*
 * Help screen for users who did not receive a verification code. It sets the header title, closes
 * on the back arrow, and dials a fixed phone number through callPhone when the call button is
 * tapped.
 */
package com.dq.xqax.view

import android.os.Bundle
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityNoReceiveVerifyCodeBinding
import com.dq.xqax.ext.callPhone

class NoReceiveVerifyCodeActivity : BaseActivity() {
    private lateinit var binding:ActivityNoReceiveVerifyCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoReceiveVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "未收到验证码"
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }

        binding.callPhone.setOnClickListener { callPhone(this,"4000000000") }
    }
}
