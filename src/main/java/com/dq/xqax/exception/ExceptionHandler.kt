/*
 * Turns any failure from a request into feedback for the user, then reports it and returns the
 * same throwable so callers can re-emit it. Server errors built by the response mappers are
 * matched on their code. Some codes show the server's message as a centered toast, and 403 clears
 * stored data and opens the splash screen. Parse, connection and certificate failures show fixed
 * toast texts. Other codes and types are only reported.
 */
package com.dq.xqax.exception

import androidx.core.net.ParseException
import com.blankj.utilcode.util.ActivityUtils
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.view.SplashActivity
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

object ExceptionHandler {

    //未知错误
    private const val UNKNOWN = -1

    //解析错误
    private const val PARSE_ERROR = 1001

    //网络错误
    private const val NETWORK_ERROR = 1002

    //协议错误
    private const val HTTP_ERROR = 1003

    //证书出错
    private const val SSL_ERROR = 1005

    //账号或密码错误
    private const val USERNAME_OR_PASSWORD_FAILED = 1011

    //账号已被注册
    private const val ALREADY_REGISTERED = 1016

    private const val Login_Exception = 1017

    //窗口授权失败
    private const val FORBIDDEN = 403

    //验证码错误
    private const val VERIFICATION_CODE_INVALID = -4

    const val REQUEST_TIMEOUT = 408

    const val INTERNAL_SERVER_ERROR = 500

    const val BAD_GATEWAY = 502

    const val UNAUTHORIZED = 401

    const val NOT_FOUND = 404

    const val SERVICE_UNAVAILABLE = 503

    const val GATEWAY_TIMEOUT = 504


    /**
     * Dispatch is by type and then by code. Every path, matched or not, reaches the crash report
     * at the end, and the argument is returned unchanged, so the result can be passed straight to
     * Observable.error.
     */
    fun handlerException(throwable: Throwable): Throwable {
        if (throwable is BaseException.ServiceRequestException) {
            when (throwable.errorCode) {
                // Code -4 and the four codes on the next branch all toast the server's message.
                // Any other code, such as 500 or 401, shows nothing and is only reported.
                VERIFICATION_CODE_INVALID -> ToastUtil.toastCenter(throwable.errorMessage)

                NETWORK_ERROR, USERNAME_OR_PASSWORD_FAILED, Login_Exception, ALREADY_REGISTERED -> {
                    ToastUtil.toastCenter(throwable.errorMessage)
                }

                FORBIDDEN -> {
                    // Inside one coroutine on the main dispatcher, clear runs before the splash
                    // activity starts. launch does not wait for the coroutine, so the crash report
                    // below runs without waiting for either step.
                    CoroutineScope(Dispatchers.Main).launch {
                        DataStoreUtil.clear()
                        ActivityUtils.startActivity(SplashActivity::class.java)
                    }
                }

            }
        } else if (throwable is JSONException || throwable is ParseException) {
            //"解析错误"
            ToastUtil.toastCenter("数据解析异常")
        } else if (throwable is ConnectException || throwable is UnknownHostException) {
            //连接错误
            ToastUtil.toastCenter("网络异常")
        } else if (throwable is SSLHandshakeException) {
            ToastUtil.toastCenter("证书验证失败")
        } else if (throwable is TimeoutException || throwable is SocketTimeoutException) {
        } else if (throwable is SocketException) {
        }
        // Every branch reaches this line, so each call reports its throwable once under the
        // request-failed tag.
        CrashUtil.crashReport(throwable, Const.TAG_REQUEST_FAILED)
        return throwable
    }
}
