/*
 * Lets the user edit a profile text passed in under the "profile" extra, with a live character
 * counter. Tapping confirm hands the text to EditDescriptionViewModel, whose showLoading flag
 * drives the loading overlay. When its loadFinish fires, the text is sent on to
 * UserInformationActivity and this screen closes. Listeners are wired only after onCreate finds
 * intent extras.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityEditUserDescriptionBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.viewModel.EditDescriptionViewModel

class EditUserDescriptionActivity : BaseActivity() {

    private lateinit var binding: ActivityEditUserDescriptionBinding
    private val viewModel: EditDescriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "个人简介"

        // Without extras, onCreate returns here, so the field stays empty and none of the
        // listeners in setupListener are attached.
        intent.extras ?: return

        binding.edContent.setText(intent.getStringExtra("profile"))
        // The counter shows the current length over 140, e.g. 12 characters shows "12/140";
        // onTextChanged recomputes it on each edit.
        binding.textNum.text = "${binding.edContent.text.toString().length}/140"

        setupListener()
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }

        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.textNum.text = "${binding.edContent.text.toString().length}/140"
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.btConfirm.setOnClickListener {
            viewModel.updateDescription(binding.edContent.text.toString())
        }

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The field is read again here, so the text passed back is whatever it holds when
        // loadFinish fires.
        viewModel.loadFinish.observe(this) {
            (this@EditUserDescriptionActivity).navigatorTo(
                UserInformationActivity::class.java,
                mapOf("profile" to binding.edContent.text.toString())
            )
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
    }
}
