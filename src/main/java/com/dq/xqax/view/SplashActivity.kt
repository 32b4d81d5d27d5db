package com.dq.xqax.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.DataStoreUtil
import kotlinx.coroutines.launch

/**
 * Launcher, and where every ended session lands: without a stored login token it opens
 * LoginActivity, otherwise MainActivity.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (DataStoreUtil.getString("login_token").isBlank()) {
                navigatorTo(LoginActivity::class.java)
            } else {
                navigatorTo(MainActivity::class.java)
            }
            finish()
        }
    }
}
