/*
 * Shows a fixed device-configuration screen: it inflates its layout through view binding, sets the
 * header title and closes itself when the header's return icon is tapped.
 */
package com.dq.xqax.view

import android.os.Bundle
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityDeviceConfigBinding

class DeviceConfigActivity: BaseActivity() {

    lateinit var binding: ActivityDeviceConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "设备配置项"
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
    }
}
