/*
 * Shows the saved video resolution and lets the user change it, reboot the device or format its SD
 * card. onCreate inflates the view, asks the view model for the device config, wires the three
 * click handlers, then reads the saved resolution index in a coroutine. Each handler first reads
 * the current Wi-Fi name with quotes removed; unless it starts with "DQ00" or "CDR", it shows a
 * dialog offering the system Wi-Fi settings and stops. A resolution choice is saved locally and
 * sent through the view model, while reboot and format run only after a confirm dialog.
 */
package com.dq.xqax.dq002.config

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityDeviceConfigBinding
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.WifiUtil
import com.dq.xqax.widget.CommonDialogFragment
import com.dq.xqax.widget.VideoResolutionDialogFragment
import kotlinx.coroutines.launch

class DeviceConfigActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setupListener runs, so the handlers can use it; any access
     * before inflation throws.
     */
    lateinit var binding: ActivityDeviceConfigBinding
    /**
     * Scoped to this activity and created lazily on first use in onCreate.
     */
    val viewModel: DeviceConfigViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "设备配置项"
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        viewModel.getDeviceConfig()
        setupListener()

        // 显示当前分辨率
        lifecycleScope.launch {
            // Index mapping: 0 shows 1080p, 1 shows 720p, and any other value, including whatever
            // getInt returns for a missing key, falls back to 1080p.
            val resolution = DataStoreUtil.getInt("device_resolution")
            binding.tvCurrentResolution.text = when (resolution) {
                0 -> "1080p"
                1 -> "720p"
                else -> "1080p"
            }
        }
    }

    private fun setupListener() {
        // 视频分辨率设置点击事件
        binding.viewResolutionSetting.setOnClickListener {
            //只有当连接上设备wifi的时候才去修改设备配置项
            val wifiName = WifiUtil.getWifiName(this)?.trim()?.replace(Regex("\""), "")
            // Quotes are stripped first, so a name such as "DQ00-01" wrapped in quotes becomes
            // DQ00-01 and passes; a null, blank or other name fails.
            if (wifiName.isNullOrBlank() || !(wifiName.startsWith("DQ00") || wifiName.startsWith("CDR"))) {
                CommonDialogFragment("WiFi未连接")
                    .addContent("请打开wifi并连接到以DQ00-开头的wifi")
                    .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                        override fun onConfirm() {
                            // Only opens the system Wi-Fi screen; after connecting, the user must
                            // tap the item again.
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }

                        override fun onCancel() {}
                    })
                    .show(supportFragmentManager, "CommonDialogFragment")
                // Leaves just this click lambda, so no resolution dialog is shown.
                return@setOnClickListener
            }
            // Position 0 selects 1080p and any other position is treated as 720p with index 1.
            VideoResolutionDialogFragment(object : VideoResolutionDialogFragment.OnItemSelecteListener {
                override fun onItem(position: Int) {
                    // position: 0=1080p, 1=720p
                    if (position == 0) {
                        // 更新标签显示
                        binding.tvCurrentResolution.text = "1080p"
                        // The label changes at once, while the save and the device update run in
                        // lifecycleScope and are cancelled if the activity is destroyed first.
                        lifecycleScope.launch {
                            DataStoreUtil.put("device_resolution", 0)
                            viewModel.setDeviceResolution(0)
                        }
                    } else {
                        // 720p
                        // 更新标签显示
                        binding.tvCurrentResolution.text = "720p"
                        lifecycleScope.launch {
                            DataStoreUtil.put("device_resolution", 1)
                            viewModel.setDeviceResolution(1)
                        }
                    }
                }
            }).show(supportFragmentManager, "VideoResolutionDialogFragment")
        }

        // 重启设备点击事件
        binding.viewDeviceRestartSetting.setOnClickListener {
            //只有当连接上设备wifi的时候才去修改设备配置项
            val wifiName = WifiUtil.getWifiName(this)?.trim()?.replace(Regex("\""), "")
            // Same Wi-Fi name check as the resolution handler; a failed check ends the click here.
            if (wifiName.isNullOrBlank() || !(wifiName.startsWith("DQ00") || wifiName.startsWith("CDR"))) {
                CommonDialogFragment("WiFi未连接")
                    .addContent("请打开wifi并连接到以DQ00-开头的wifi")
                    .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                        override fun onConfirm() {
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }

                        override fun onCancel() {}
                    })
                    .show(supportFragmentManager, "CommonDialogFragment")
                return@setOnClickListener
            }
            // Reboot is requested only from onConfirm; cancel closes the dialog with no action.
            CommonDialogFragment("重启设备")
                .addContent("是否重启设备？")
                .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                    override fun onConfirm() {
                        viewModel.rebootDevice()
                    }

                    override fun onCancel() {}
                })
                .show(supportFragmentManager, "CommonDialogFragment")
        }

        // 格式化Sd卡点击事件
        binding.viewFormatMemoryCardSetting.setOnClickListener {
            //只有当连接上设备wifi的时候才去修改设备配置项
            val wifiName = WifiUtil.getWifiName(this)?.trim()?.replace(Regex("\""), "")
            if (wifiName.isNullOrBlank() || !(wifiName.startsWith("DQ00") || wifiName.startsWith("CDR"))) {
                CommonDialogFragment("WiFi未连接")
                    .addContent("请打开wifi并连接到以DQ00-开头的wifi")
                    .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                        override fun onConfirm() {
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }

                        override fun onCancel() {}
                    })
                    .show(supportFragmentManager, "CommonDialogFragment")
                return@setOnClickListener
            }
            // Formatting likewise waits for confirmation; onCancel does nothing.
            CommonDialogFragment("格式化Sd卡")
                .addContent("确定格式化Sd卡？")
                .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                    override fun onConfirm() {
                        viewModel.formatSDCard()
                    }

                    override fun onCancel() {}
                })
                .show(supportFragmentManager, "CommonDialogFragment")
        }
    }
}
