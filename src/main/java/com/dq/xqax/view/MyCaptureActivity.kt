/*
 * Hosts the capture screen, adding MyCaptureFragment only on first creation so a recreated
 * activity keeps the fragment the system restores.
 */
package com.dq.xqax.view

import android.os.Bundle
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity

class MyCaptureActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_capture)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyCaptureFragment.newInstance())
                .commitNow()
        }
    }


}
