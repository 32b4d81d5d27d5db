/*
 * Holds two helpers bound to the caller's coroutine scope. The first is a countdown that emits
 * from total down to 0 once per second. The second is an update check that asks Repository for the
 * "ANDROID"/"APP" version, compares it with the installed version name, and then shows
 * UpdateDialogFragment or a toast. Cancelling the Job returned by the countdown stops it early.
 */
package com.dq.xqax.util

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.AppUtils
import com.dq.xqax.bena.VersionBean
import com.dq.xqax.resository.Repository
import com.dq.xqax.widget.UpdateDialogFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 获取验证码的倒计时
 * onStart  开始时的行为
 * onTick   从total 倒计时
 * onFinish 结束的行为
 * scope    协程作用域
 */
fun getVerifyCode(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null): Job {

    // For total = 3, onTick receives 3, 2, 1, 0 about a second apart. Because delay also follows
    // 0, onFinish runs about four seconds after the start. onCompletion also fires when the Job is
    // cancelled, and a negative total finishes at once.
    return flow {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)
}


/**
 *  检查更新
 * @param  coroutineScope 协程
 * @param  fragmentManager 事务
 * @param  isAuto  是否是打开app时自动检测更新
 */
fun checkUpdate(coroutineScope: CoroutineScope, fragmentManager: FragmentManager, isAuto: Boolean) {
    // The coroutine only starts the Rx request. Results come back on the main thread, where the
    // dialog and toasts are shown.
    coroutineScope.launch {
        Repository()
            .checkUpdate(VersionBean(null, null, "ANDROID", "APP"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Versions are compared part by part as numbers, so "2.0.3" is newer than
                    // "1.9.10". A missing server version counts as 0 and shows no dialog. Any
                    // non-digit part throws NumberFormatException, which is caught below.
                    val version: List<Int> = it.version?.split(".")?.map { part -> part.toInt() } ?: listOf(0)
                    // The installed name is parsed the same way. Missing parts count as 0, so
                    // "1.2" against a server "1.2.1" gives [1,2,0] vs [1,2,1] and a diff of 1,
                    // while "1.2" against "1.2.0" gives 0.
                    val appVersion: List<Int> = AppUtils.getAppVersionName().split(".").map { part -> part.toInt() }
                    val diff = (0 until maxOf(version.size, appVersion.size))
                        .map { i -> version.getOrElse(i) { 0 } - appVersion.getOrElse(i) { 0 } }.firstOrNull { d -> d != 0 } ?: 0
                    // An equal or older server version shows a toast only when the user started
                    // the check.
                    if (diff > 0) {
                        // A null flag counts as not forced. The forced dialog replaces a null url
                        // with "", while the normal dialog passes url unchanged.
                        if (it.forcedUpdateFlag == true) {
                            UpdateDialogFragment(it.url?:"", true, it.version).show(
                                fragmentManager, "UpdateDialogFragment"
                            )
                        } else {
                            UpdateDialogFragment(it.url, false, it.version).show(
                                fragmentManager, "UpdateDialogFragment"
                            )
                        }
                    } else {
                        if (!isAuto) {
                            ToastUtil.toastCenter("当前版本已经是新版本！")
                        }
                    }
                } catch (exception: NumberFormatException) {
                    // A version that fails to parse shows this toast even on an automatic check,
                    // unlike a request error, which stays silent when isAuto is set.
                    ToastUtil.toastCenter("版本检查失败！")
                }
            }, {
                if (!isAuto) {
                    ToastUtil.toastCenter("版本检查失败！")
                }
            })
    }
}
