/*
 * Lets the user edit a nickname passed in under the "nickname" extra. Confirm rejects blank input
 * with a centered toast and otherwise calls EditUserNameViewModel.updateUserName. The view model's
 * showLoading toggles the loading overlay. Its loadFinish triggers a success toast, a return to
 * UserInformationActivity with the new name, and then closes this screen.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityEditUserNameBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.EditUserNameViewModel

class EditUserNameActivity : BaseActivity() {

    private lateinit var binding: ActivityEditUserNameBinding

    private val viewModel: EditUserNameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "昵称"
        // With no extras, onCreate stops here, so no click listeners or observers are set up.
        intent.extras ?: return
        binding.edContent.setText(intent.getStringExtra("nickname"))
        setupListener()
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }

        binding.clean.setOnClickListener {
            binding.edContent.text.clear()
        }

        binding.btConfirm.setOnClickListener {
            // isBlank treats whitespace-only text as empty, so "   " shows the toast and never
            // reaches the view model.
            if (binding.edContent.text.isBlank()) {
                ToastUtil.toastCenter("请输入姓名")
                return@setOnClickListener
            }

            viewModel.updateUserName(binding.edContent.text.toString())
        }

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.loadFinish.observe(this) {
            ToastUtil.toastCenter("修改成功")

            (this@EditUserNameActivity).navigatorTo(
                UserInformationActivity::class.java,
                mapOf(
                    "nickname"
                        to binding.edContent.text.toString()
                )
            )
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the view model's clearDisposableList when the activity is destroyed.
        viewModel.clearDisposableList()
    }
}
