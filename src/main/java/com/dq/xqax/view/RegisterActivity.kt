/*
 * Registration screen: it checks the phone, code and password fields, asks RegisterViewModel to
 * send an SMS code, and submits registration once the user confirms a privacy dialog. The activity
 * observes the view model's loading, code-sent and success LiveData. A sent code starts a
 * countdown that disables the resend button. Success moves to SplashActivity and closes this
 * screen.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityRegisterBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.getVerifyCode
import com.dq.xqax.viewModel.RegisterViewModel
import com.dq.xqax.widget.PrivateDialog

class RegisterActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initListener runs, so every listener and observer can read it.
     */
    lateinit var binding: ActivityRegisterBinding
    private val viewModel by viewModels<RegisterViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, because the listeners reach views through binding.
        initListener()
    }


    fun initListener() {
        binding.ivReturn.setOnClickListener {
            finish()
        }
        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // A code is requested only when checkPhoneNumber passes, and it is sent to the number as
        // typed.
        binding.verifyCodeTv.setOnClickListener(ClickProxy {
            if (checkPhoneNumber()) {
                viewModel.sendVerifyMessage(binding.phoneNumber.text.toString())
            }
        })
        viewModel.registerSuccess.observe(this) {
            // Only a true value navigates; a false value is ignored here.
            if (it) {
                ToastUtil.toastCenter("注册成功")
                navigatorTo(SplashActivity::class.java)
                finish()
            }
        }
        viewModel.verifySuccess.observe(this) {
            ToastUtil.toastCenter("验证码发送成功")
            // Starts a countdown from 59, showing the remaining seconds on the button. onStart
            // disables the button so no second code can be requested until onFinish re-enables it.
            // Passing lifecycleScope ties the countdown to this activity's lifecycle.
            getVerifyCode(
                59,
                lifecycleScope,
                onTick = { seconds ->
                    binding.verifyCodeTv.text = "${seconds}s后重新获取"
                },
                onStart = {
                    binding.verifyCodeTv.isEnabled = false
                },
                onFinish = {
                    binding.verifyCodeTv.isEnabled = true
                    binding.verifyCodeTv.text = "重新获取验证码"
                }
            )
        }
        binding.btRegister.setOnClickListener (ClickProxy{
            if (check()) {
                // Registration is not submitted on the button press itself. It is submitted only
                // from the dialog's click callback, after check() has passed.
                val dialog = PrivateDialog(this, R.style.CustomDialog)
                dialog.setOnClickView(object : PrivateDialog.OnClickView {
                    override fun onClickView(view: View) {
                        // Set before register so the view model sees the privacy terms as accepted
                        // when it handles the request.
                        viewModel.isReadPrivate = true
                        viewModel.register(
                            binding.phoneNumber.text.toString(),
                            binding.etPassword.text.toString(),
                            binding.verifyCodeEt.text.toString()
                        )
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
        binding.notSend.setOnClickListener (ClickProxy{
            navigatorTo(NoReceiveVerifyCodeActivity::class.java)
        })
        // Both document links reuse PrivacyAgreementActivity and differ only in the title and url
        // extras.
        binding.tvAgreement.setOnClickListener {
            navigatorTo(
                PrivacyAgreementActivity::class.java, mapOf(
                    Pair("title", "用户服务协议"),
                    Pair("url", "safeDrivingAgreement.html")
                )
            )
        }
        binding.tvPrivacy.setOnClickListener {
            navigatorTo(
                PrivacyAgreementActivity::class.java, mapOf(
                    Pair("title", "隐私协议"),
                    Pair("url", "safeDriving.html")
                )
            )
        }
    }

    //检查手机号
    private fun checkPhoneNumber(): Boolean {
        if (binding.phoneNumber.text.isBlank()) {
            ToastUtil.toastCenter("请输入手机号码")
            return false
        } else if (binding.phoneNumber.text.length != 11) {
            ToastUtil.toastCenter("手机号码格式不正确")
            return false
        }
        return true
    }

    /**
     * Runs in a fixed order: phone, code, empty password, password length, then confirmation
     * match. The first failure shows its toast and returns false. For example, a 5-character
     * password passes the empty check but fails the 6-character minimum.
     */
    private fun check(): Boolean {
        if (!checkPhoneNumber()) {
            return false
        }
        if (binding.verifyCodeEt.text.isBlank()) {
            ToastUtil.toastCenter("请输入验证码")
            return false
        }
        if (binding.etPassword.text.isBlank()) {
            ToastUtil.toastCenter("密码不能为空")
            return false
        }
        if (binding.etPassword.text.length < 6) {
            ToastUtil.toastCenter("密码至少6位")
            return false
        }
        if (binding.etPassword.text.toString() != binding.confirmPassword.text.toString()) {
            ToastUtil.toastCenter("两次输入的密码不一致")
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model drop the disposables it holds once the screen is destroyed.
        viewModel.clearDisposableList()
    }
}
