/*
 * Collects a new phone number and checks that it is non-blank and exactly eleven characters long
 * after trimming. It then opens UpdatePhoneCompleteActivity with the old number from the launching
 * intent's "phone" extra and the new number as typed. The header's back arrow just closes the
 * screen.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dq.xqax.databinding.ActivityInputNewPhoneNumberBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ToastUtil

class InputNewPhoneNumberActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputNewPhoneNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputNewPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.head.titleText.text = "修改手机号码"
        initListener()
    }

    private fun initListener() {
        binding.head.ivReturn.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener {

            if (binding.edtCode.text.isBlank()) {
                ToastUtil.toastCenter("手机号不能为空！")
                return@setOnClickListener
            }

            // Trimming strips only outer spaces, so " 13800000000 " passes while "138 0000 0000"
            // (13 characters) fails; digits are not checked.
            if (binding.edtCode.text.toString().trim().length != 11) {
                ToastUtil.toastCenter("手机号格式不正确！")
                return@setOnClickListener
            }

            navigatorTo(this,
                UpdatePhoneCompleteActivity::class.java, mapOf(
                    "oldPhone" to intent.getStringExtra("phone"),
                    "newPhone" to binding.edtCode.text.toString()
                ))
        }
    }
}
