/*
 * Account and security screen. It shows the phone number from the "phone" extra and opens the
 * change-phone and change-password screens with that number. It can also unregister the device
 * once the user confirms in a dialog. The unregister call goes through AccountSecurityViewModel,
 * whose showLoading and success LiveData drive the loading indicator. On success it clears stored
 * data and restarts the app at SplashActivity.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityAccountSecurityBinding
import com.dq.xqax.ext.convertToEncryptedPhoneNumber
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.AccountSecurityViewModel
import com.dq.xqax.widget.UnregisterDeviceDialog

import kotlinx.coroutines.launch

class AccountSecurityActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountSecurityBinding
    private val viewModel: AccountSecurityViewModel by viewModels()
    /**
     * The raw number from the launching intent. It is passed on unconverted to the next screens
     * and may be null.
     */
    private var phoneNumber: String? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        phoneNumber = intent.getStringExtra("phone")

        initView()
        setupListener()
    }

    /**
     * When the activity is reused with a new intent, the stored number is refreshed and shown as
     * given, without the conversion that initView applies.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        phoneNumber = intent?.getStringExtra("phone")
        binding.tvTelephone.text = phoneNumber
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // 监听导航
        binding.llChangeTelephone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navigatorTo(
                    this@AccountSecurityActivity,
                    PrepareChangePhoneNumber::class.java,
                    mapOf("phone" to phoneNumber)
                )
            }
        })
        binding.llChangePassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navigatorTo(
                    this@AccountSecurityActivity,
                    ForgetPasswordActivity::class.java,
                    mapOf("phone" to phoneNumber)
                )
            }
        })

        binding.deviceCancellation.setOnClickListener {
            val unregisterDeviceDialog = UnregisterDeviceDialog()
            // Unregistering starts only after the user confirms, and the dialog is dismissed
            // first.
            unregisterDeviceDialog.setOnClickListener(object : UnregisterDeviceDialog.OnClickListener {
                override fun onClick() {
                    unregisterDeviceDialog.dismiss()
                    viewModel.unRegister()
                }
            })
            unregisterDeviceDialog.show(supportFragmentManager, "UnregisterDeviceDialog")
        }

        viewModel.showLoading.observe(this) {
            if (it) {
                this.showLoading()
            } else {
                this.hideLoading()
            }
        }

        // A false value is ignored. On true, the login token and then all stored data are removed,
        // a toast confirms, and SplashActivity is opened before finishAllActivities closes the
        // open activities.
        viewModel.success.observe(this) {
            lifecycleScope.launch {
                if (!it) return@launch
                DataStoreUtil.remove("login_token")
                DataStoreUtil.clear()
                ToastUtil.toastCenter("注销成功")
                navigatorTo(this@AccountSecurityActivity, SplashActivity::class.java)
                ActivityUtils.finishAllActivities()
            }
        }
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "账号与安全"
        // This reads the intent extra directly, not phoneNumber. A null or blank value shows a
        // toast and leaves the number field unset.
        val phone = intent.getStringExtra("phone")
        if (phone.isNullOrBlank()) {
            ToastUtil.toastCenter("手机号为空")
            return
        }
        binding.tvTelephone.text =  phone.convertToEncryptedPhoneNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model clear its disposable list when the screen is destroyed.
        viewModel.clearDisposableList()
    }
}
