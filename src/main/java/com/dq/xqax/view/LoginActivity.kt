/*
 * Handles login. On start it goes straight to MainActivity if a saved login token is non-blank.
 * Otherwise the login button checks the phone, the password length and the agreement checkbox,
 * hashes the password with MD5, and passes it with the stored device token to LoginViewModel. The
 * view model's LiveData fields drive the loading dialog, the checkbox's selected state and the
 * jump to the main screen.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.LoginRequestBean
import com.dq.xqax.databinding.ActivityLoginBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.MD5Util
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.LoginViewModel
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {

    internal lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initListener() {
        viewModel.showLoading.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }

        viewModel.privacyStatus.observe(this) {
            binding.loginCheck.isSelected = it
        }

        viewModel.goMainActivity.observe(this) {
            // Only a true value navigates; false emissions are ignored.
            if (it) {
                navigatorTo(this, MainActivity::class.java)
                // 延迟关闭Activity
                binding.root.postDelayed({ finish() }, 500)
            }
        }

        binding.loginCheck.setOnClickListener {
            // If the status is still null, let yields null, so it stays null and the check below
            // keeps login blocked.
            viewModel.privacyStatus.value = viewModel.privacyStatus.value?.let { !it }
        }

        binding.btLogin.setOnClickListener(ClickProxy {
            if (binding.phoneNumber.text.isBlank()){
                ToastUtil.toastCenter("请输入手机号码")
                return@ClickProxy
            }
            // Counts raw characters, spaces included, so "12345" is rejected and "      " (six
            // spaces) passes.
            if (binding.acetPassword.length() < 6) {
                ToastUtil.toastCenter("密码至少6位")
                return@ClickProxy
            }

            if (viewModel.privacyStatus.value != true) {
                ToastUtil.toastCenter("请勾选同意协议")
                return@ClickProxy
            }
            // The coroutine runs on lifecycleScope, so the token read and the login request are
            // cancelled if this activity is destroyed first.
            lifecycleScope.launch {
                val phone = binding.phoneNumber.text.toString()
                val token = DataStoreUtil.getString("device_token")
                val password = MD5Util.getMD5(binding.acetPassword.text.toString())
                val requestBean = LoginRequestBean(phone, password, token)
                viewModel.login(requestBean)
            }
        })

        binding.tvRegister.setOnClickListener(ClickProxy {
            navigatorTo(this, RegisterActivity::class.java)
            // Login is closed, so backing out of registration does not return here.
            finish()
        })

        binding.tvAgreement.setOnClickListener {
            navigatorTo(this, PrivacyAgreementActivity::class.java, mapOf("title" to "用户服务协议", "url" to "safeDrivingAgreement.html"))
        }

        binding.tvPrivacy.setOnClickListener {
            navigatorTo(this, PrivacyAgreementActivity::class.java, mapOf("title" to "隐私协议", "url" to "safeDriving.html"))
        }

        binding.tvForgetPassword.setOnClickListener {
            navigatorTo(this, ForgetPasswordActivity::class.java)
        }
    }

    private fun initView() {
        lifecycleScope.launch {
            // The check runs asynchronously, so the login form may show briefly before the
            // redirect.
            if (DataStoreUtil.getString("login_token").isNotBlank()) {
                navigatorTo(this@LoginActivity, MainActivity::class.java)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back also closes every other open activity through ActivityUtils, leaving the app
        // instead of returning to an earlier screen.
        ActivityUtils.finishAllActivities()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
    }
}
