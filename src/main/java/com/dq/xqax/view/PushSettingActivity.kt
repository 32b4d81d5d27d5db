/*
 * Shows three push-setting switches and keeps them in sync with PushSettingViewModel. onCreate
 * asks the view model for the user's configs, and a LiveData observer for each config stamps the
 * config id onto its switch and sets its checked state. Toggling a switch sends that id with
 * "OPEN" or "CLOSE" to updatePushSet. The reply arrives on updateSuccess, which copies the new
 * flag into the matching config, or on updateFailed, which re-emits the stored config to undo the
 * toggle. Switch view ids therefore double as config ids, and that mapping is what routes replies.
 */
package com.dq.xqax.view

import android.os.Bundle
import androidx.activity.viewModels
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.getOpenFlag
import com.dq.xqax.databinding.ActivityPushSettingBinding
import com.dq.xqax.viewModel.PushSettingViewModel

class PushSettingActivity : BaseActivity() {
    private val viewModel by viewModels<PushSettingViewModel>()

    private lateinit var binding: ActivityPushSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutHead.titleText.text = "\u63a8\u9001\u8bbe\u7f6e"

        // Runs on every onCreate, so the configs are fetched again whenever the activity is
        // recreated.
        viewModel.getUserPushConfig()

        initListener()
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener { finish() }


        viewModel.showLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Replies are matched by view id, which equals a config id only after the config observers
        // below have run. The ?.copy call leaves a config that is still null unchanged.
        viewModel.updateSuccess.observe(this) { request ->
            when (request.id) {
                binding.ivCollision.id -> {
                    viewModel.collisionConfig.value =
                        viewModel.collisionConfig.value?.copy(openFlag = request.openFlag)
                }

                binding.ivMaintenance.id -> {
                    viewModel.maintainStateConfig.value =
                        viewModel.maintainStateConfig.value?.copy(openFlag = request.openFlag)
                }

                binding.ivOther.id -> {
                    viewModel.otherSettingStateConfig.value =
                        viewModel.otherSettingStateConfig.value?.copy(openFlag = request.openFlag)
                }
            }
        }

        viewModel.collisionConfig.observe(this) { pushConfig ->
            if (pushConfig == null) return@observe

            // Replacing the layout id with the config id lets the change listeners pass it on as
            // is and lets the when blocks match replies.
            binding.ivCollision.id = pushConfig.id
            binding.ivCollision.isChecked = pushConfig.getOpenFlag()
        }

        viewModel.maintainStateConfig.observe(this) { pushConfig ->
            if (pushConfig == null) return@observe
            binding.ivMaintenance.id = pushConfig.id
            binding.ivMaintenance.isChecked = pushConfig.getOpenFlag()
        }

        viewModel.otherSettingStateConfig.observe(this) { pushConfig ->
            if (pushConfig == null) return@observe
            binding.ivOther.id = pushConfig.id
            binding.ivOther.isChecked = pushConfig.getOpenFlag()
        }

        // This fires on programmatic isChecked changes as well as taps, for example when a config
        // observer or a failure reset flips the switch.
        binding.ivCollision.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePushSet(binding.ivCollision.id, isChecked.convertToString())
        }

        binding.ivMaintenance.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePushSet(binding.ivMaintenance.id, isChecked.convertToString())
        }

        binding.ivOther.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePushSet(binding.ivOther.id, isChecked.convertToString())
        }

        // A failed update puts the failed switch back to its stored state.
        viewModel.updateFailed.observe(this) { id ->
            when (id) {
                // Assigning a LiveData its own value dispatches it again, so the matching observer
                // sets isChecked back to the stored openFlag.
                binding.ivCollision.id -> viewModel.collisionConfig.value = viewModel.collisionConfig.value
                binding.ivMaintenance.id -> viewModel.maintainStateConfig.value = viewModel.maintainStateConfig.value
                binding.ivOther.id -> viewModel.otherSettingStateConfig.value = viewModel.otherSettingStateConfig.value
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including rotation, while the view model itself survives
        // rotation.
        viewModel.clearDisposableList()
    }


    /**
     * true becomes "OPEN" and false becomes "CLOSE", the flag strings that updatePushSet receives.
     */
    private fun Boolean.convertToString() = if (this) "OPEN" else "CLOSE"

}
