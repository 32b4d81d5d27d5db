/*
 * Base activity that applies a custom screen density in onCreate and a dark-font status bar in
 * every onStart. It also pins the font scale to the default so the system font size does not
 * change layouts. It owns one loading dialog that showLoading and hideLoading share, and onDestroy
 * releases it.
 */
package com.dq.xqax.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dq.xqax.util.ScreenUtil
import com.dq.xqax.widget.DialogFragmentLoading
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use, and the message is fixed then, so a msg passed to a later showLoading
     * call is not applied.
     */
    private var dialogFragmentLoading: DialogFragmentLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setCustomDensity(WeakReference(this), application)
    }

    override fun onStart() {
        super.onStart()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    fun showLoading(msg: String? = null) {
        if (dialogFragmentLoading == null) {
            dialogFragmentLoading = DialogFragmentLoading(msg)
        }
        // When the dialog is already added, showLoading dismisses it instead of showing it a
        // second time.
        if (dialogFragmentLoading?.isAdded == true) {
            dialogFragmentLoading?.dismiss()
        } else {
            dialogFragmentLoading?.show(supportFragmentManager, "DialogFragmentLoading")
        }
    }

    fun hideLoading() {
        if (dialogFragmentLoading == null) {
            dialogFragmentLoading = DialogFragmentLoading()
        }
        if (dialogFragmentLoading?.isAdded == true) {
            dialogFragmentLoading?.dismissAllowingStateLoss()
        }
    }

    /**
     * 防止用户更改系统字体大小影响app界面
     * 此方法需要app的每个Activity重写或者重写baseActivity非继承baseActivity的需要重写[getResources]方法
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources goes through the getResources override below, which swaps in
        // default-configured resources whenever fontScale is not 1.
        if (newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        var resources = super.getResources()
        // For example, a system fontScale of 1.3 takes this branch, and the returned resources
        // come from a default Configuration whose fontScale is 1.
        if (resources.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources = createConfigurationContext(newConfig).resources
        }
        return resources
    }

    override fun onDestroy() {
        dialogFragmentLoading = null
        super.onDestroy()
    }
}
