/*
 * Drives a password-reset screen: it prefills the phone field from an optional "phone" extra,
 * checks input locally and hands requests to ForgetPasswordViewModel. Results come back through
 * LiveData: showLoading toggles the loading overlay, verifySuccess starts a 59-step countdown on
 * the code button, and resetSuccess clears stored data and opens SplashActivity. Every listener
 * and observer reads binding, so initListener must run after the binding is inflated in onCreate.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityForgetPasswordBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.getVerifyCode
import com.dq.xqax.viewModel.ForgetPasswordViewModel
import kotlinx.coroutines.launch

class ForgetPasswordActivity : BaseActivity() {

    lateinit var binding: ActivityForgetPasswordBinding

    private val viewModel by viewModels<ForgetPasswordViewModel> ()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras may be null; a missing or null "phone" value leaves the field empty.
        intent.extras?.let {
            val phone = it.getString("phone")
            if (phone != null) {
                binding.phoneNumber.setText(phone)
            }
        }
        initListener()
    }

    private fun initListener() {
        binding.ivReturn.setOnClickListener {
            finish()
        }
        binding.notSend.setOnClickListener { navigatorTo(NoReceiveVerifyCodeActivity::class.java) }

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The phone check runs before any send request, so a blank or wrong-length number never
        // reaches the view model.
        binding.verifyCodeTv.setOnClickListener(ClickProxy {
            if (!checkPhoneNumber()) return@ClickProxy
            viewModel.sendVerifyMessage(
                binding.phoneNumber.text.toString()
            )
        })

        viewModel.resetSuccess.observe(this) {
            ToastUtil.toastCenter("密码设置成功")
            // Navigation follows clear in the same coroutine, so it runs only once clear returns.
            lifecycleScope.launch {
                DataStoreUtil.clear()
                navigatorTo(SplashActivity::class.java)
            }
        }

        viewModel.verifySuccess.observe(this) {
            // post defers the toast and countdown to the root view's message queue.
            binding.root.post {
                ToastUtil.toastCenter("验证码发送成功")
                // As getVerifyCode invokes them, the three lambdas label each tick with the
                // remaining seconds, disable the button, and finally re-enable it with the restart
                // text.
                getVerifyCode(59,
                    lifecycleScope,
                    {
                        binding.verifyCodeTv.setText("${it}s后重新获取")
                    }, {
                        binding.verifyCodeTv.setEnabled(false)
                    }, {
                        binding.verifyCodeTv.setEnabled(true)
                        binding.verifyCodeTv.setText("重新获取验证码")
                    })
            }
        }

        binding.btReset.setOnClickListener {
            if (!check()) return@setOnClickListener
            viewModel.register(
                binding.phoneNumber.text.toString(),
                binding.etPassword.text.toString(),
                binding.verifyCodeEt.text.toString()
            )
        }

        binding.notSend.setOnClickListener { navigatorTo(NoReceiveVerifyCodeActivity::class.java) }
    }

    /**
     * Only blankness and a length of exactly 11 characters are checked, so "1234567890a" passes.
     */
    private fun checkPhoneNumber(): Boolean {
        val phoneNumber = binding.phoneNumber.text

        if (phoneNumber.isBlank()) {
            ToastUtil.toastCenter("请输入手机号码")
            return false
        }
        if (phoneNumber.length != 11) {
            ToastUtil.toastCenter("手机号码格式不正确")
            return false
        }
        return true
    }


    /**
     * Checks run in order and stop at the first failure with a toast; a password of "12345" fails
     * the length check before the confirmation field is compared.
     */
    private fun check(): Boolean {
        if (!checkPhoneNumber()) return false
        val verifyCode = binding.verifyCodeEt.text



        if (verifyCode.isBlank()) {
            ToastUtil.toastCenter("请输入验证码")
            return false
        }

        val pwd = binding.etPassword.text

        if (pwd.isBlank()) {
            ToastUtil.toastCenter("密码不能为空")
            return false
        }
        if (binding.etPassword.text.length < 6) {
            ToastUtil.toastCenter("密码至少6位")
            return false
        }
        val password = binding.etPassword.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()
        if (password != confirmPassword) {
            ToastUtil.toastCenter("两次输入的密码不一致")
            return false
        }
        return true
    }
    /**
     * Asks the view model to clear its disposable list when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
    }


}
