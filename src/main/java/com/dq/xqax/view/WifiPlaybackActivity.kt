/*
 * Hosts WifiPlaybackFragment in R.id.container. It is added only on a fresh start, because after
 * recreation the fragment manager restores the existing fragment and replacing it would reset that
 * state.
 */
package com.dq.xqax.view

import android.os.Bundle
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityWifiPlaybackBinding

class WifiPlaybackActivity : BaseActivity(){

    lateinit var binding: ActivityWifiPlaybackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =ActivityWifiPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WifiPlaybackFragment.newInstance())
                .commitNow()
        }
    }
}
