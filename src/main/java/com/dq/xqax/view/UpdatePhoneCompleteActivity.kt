/*
 * Drives the final screen of a phone number change through UpdatePhoneCompleteViewModel. The
 * get-code button asks it to send an SMS code, and its verificationSuccess starts a 59-second
 * countdown on the button. Submit passes the old number, new number and code to it, and its
 * loadFinish ends the flow. All numbers come from intent extras; onDestroy cancels the countdown
 * and clears the view model's subscriptions.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityUpdatePhoneCompleteBinding
import com.dq.xqax.ext.convertToEncryptedPhoneNumber
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.getVerifyCode
import com.dq.xqax.viewModel.UpdatePhoneCompleteViewModel
import kotlinx.coroutines.Job

/**
 * Last step of the phone number change: verifies the new number ("newPhone" extra) by SMS code,
 * changes it from "oldPhone", then returns to AccountSecurityActivity with the new number.
 */
class UpdatePhoneCompleteActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdatePhoneCompleteBinding

    private val viewModel: UpdatePhoneCompleteViewModel by viewModels()

    /**
     * Holds the countdown started on each successful code request, so onDestroy can cancel it.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePhoneCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        viewModel.clearDisposableList()
    }

    private fun initListener() {
        binding.head.ivReturn.setOnClickListener {
            finish()
        }

        binding.tvGetCode.setOnClickListener(ClickProxy {
            val newPhone = intent.getStringExtra("newPhone")
            // The new number is re-read from the intent on each tap, and a missing or blank extra
            // stops before any request is made.
            if (newPhone.isNullOrBlank()) {
                ToastUtil.toastCenter("手机号不能为空")
                return@ClickProxy
            }
            viewModel.sendVerifyCode(newPhone)
        })

        viewModel.verificationSuccess.observe(this) {
            // onTick keeps the button disabled and shows the seconds left; onFinish restores its
            // text and enables it again.
            job = getVerifyCode(59, lifecycleScope,
                onTick = { seconds ->
                    binding.tvGetCode.isEnabled = false
                    binding.tvGetCode.text = "$seconds s后获取"
                },
                onStart = {
                    ToastUtil.toastCenter("验证码获取成功")
                },
                onFinish = {
                    binding.tvGetCode.text = "获取验证码"
                    binding.tvGetCode.isEnabled = true
                }
            )
        }

        binding.btnSubmit.setOnClickListener {
            val code = binding.edtCode.text.toString()
            // Only the code is checked here; the phone extras are passed exactly as read, possibly
            // null.
            if (code.isBlank()) {
                ToastUtil.toastCenter("验证码不能为空")
                return@setOnClickListener
            }
            viewModel.modifyVerificationCode(
                intent.getStringExtra("oldPhone"),
                intent.getStringExtra("newPhone"),
                code
            )
        }

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // AccountSecurityActivity is singleTask, so it receives the new number in onNewIntent.
        viewModel.loadFinish.observe(this) {
            ToastUtil.toastCenter("修改成功")
            // The new number is forwarded under the "phone" key.
            navigatorTo(AccountSecurityActivity::class.java, mapOf("phone" to intent.getStringExtra("newPhone")))
            finish()
        }
    }

    private fun initView() {
        binding.head.titleText.text = "修改手机号码"
        intent.getStringExtra("newPhone")?.let {
            // Shows the new number in masked form; nothing is shown when the extra is missing.
            binding.tvPhoneValue.text = it.convertToEncryptedPhoneNumber()
        }
    }
}
