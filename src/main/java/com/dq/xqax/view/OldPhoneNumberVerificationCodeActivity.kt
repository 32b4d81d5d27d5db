/*
 * Runs the step that verifies the old phone number before it is changed. The number comes from the
 * "phone" intent extra, and the screen shows it masked. A tap sends a verification code through
 * the view model, and each success it reports starts a countdown on the button. Submitting the
 * entered code calls modifyVerificationCode, and loadFinish then opens InputNewPhoneNumberActivity
 * with the same phone. The countdown job and the view model's disposables are released together in
 * onDestroy.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityOldPhoneNumberVerificationCodeBinding
import com.dq.xqax.ext.convertToEncryptedPhoneNumber
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.getVerifyCode
import com.dq.xqax.viewModel.OldPhoneNumberVerificationViewModel
import kotlinx.coroutines.Job

class OldPhoneNumberVerificationCodeActivity : BaseActivity() {
    lateinit var binding: ActivityOldPhoneNumberVerificationCodeBinding

    private val viewModel :OldPhoneNumberVerificationViewModel by viewModels()

    /**
     * Holds the countdown from the latest successful send; each new success overwrites it.
     */
    private var job : Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOldPhoneNumberVerificationCodeBinding.inflate(layoutInflater)

        setContentView(binding.root)
        initView()
        initListener()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the countdown stops its callbacks from writing to the binding after the
        // activity is destroyed. clearDisposableList then releases the view model's subscriptions.
        job?.cancel()
        viewModel.clearDisposableList()
    }

    private fun initListener() {
        binding.head.ivReturn.setOnClickListener {
            finish()
        }


        binding.tvGetCode.setOnClickListener(ClickProxy {
            // The phone is read from the intent on every tap, and a missing or blank extra stops
            // the request before it reaches the view model.
            val phone = intent.getStringExtra("phone")
            if (phone.isNullOrBlank()) {
                ToastUtil.toastCenter("手机号不能为空")
                return@ClickProxy
            }
            viewModel.sendVerifyCode(phone)
        })

        viewModel.verificationSuccess.observe(this) {
             // Each successful send starts a countdown from 59. The button stays disabled while it
             // ticks, and onFinish restores its label and enables it again.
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
            // Only the code is checked before submitting, and a missing phone extra is passed on
            // as an empty string.
            val phone = intent.getStringExtra("phone")?:""

            if (code.isNullOrBlank()) {
                ToastUtil.toastCenter("验证码不能为空")
                return@setOnClickListener
            }
            viewModel.modifyVerificationCode(phone, code)
        }

        //监听加载状态
        viewModel.showLoading.observe(this) { shouldShow ->
            if (shouldShow) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        //加载完成通知
        viewModel.loadFinish.observe(this) {
            // loadFinish marks a successful code check, and the same "phone" extra, which may be
            // null, is forwarded under the key the next screen reads.
            val phone = intent.getStringExtra("phone")
            navigatorTo(this, InputNewPhoneNumberActivity::class.java, mapOf("phone" to phone))
        }

    }

    private fun initView() {
        binding.head.titleText.text = "修改手机号码"

        // The masked number is set only when the extra exists; otherwise the label keeps its
        // layout text.
        intent.getStringExtra("phone")?.let {
            binding.tvPhoneValue.text = it.convertToEncryptedPhoneNumber()
        }
    }
}
