/*
 * Opens the phone-change flow from the account and security screen. On tapping change, it forwards
 * the "phone" extra to OldPhoneNumberVerificationCodeActivity, or returns to MainActivity when the
 * extra is missing.
 */
package com.dq.xqax.view

import android.os.Bundle
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityPrepareChangePhoneNumberBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ToastUtil

class PrepareChangePhoneNumber : BaseActivity() {

    private lateinit var binding: ActivityPrepareChangePhoneNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrepareChangePhoneNumberBinding.inflate(layoutInflater)

        setContentView(binding.root)



        initView()
        initListener()
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }

        binding.btnChange.setOnClickListener {
            val phone : String? = intent.getStringExtra("phone")

            if (phone.isNullOrBlank()) {
                ToastUtil.toastCenter("手机号不能为空")
                // Without a phone the verification step cannot run, so this opens MainActivity and
                // closes itself instead.
                navigatorTo(this, MainActivity::class.java)
                finish()
                return@setOnClickListener
            }

            // The extra is passed under the "phone" key, which the verification screen reads.
            navigatorTo(this, OldPhoneNumberVerificationCodeActivity::class.java, mapOf("phone" to intent.getStringExtra("phone")))
        }
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "账号与安全"
    }


}
