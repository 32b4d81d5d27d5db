/*
 * Starts activities and shows short-lived UI from an activity or a context. Navigation builds an
 * explicit Intent for the target class. It copies String, Int, Long, Float and Double map values
 * into extras under their keys, then starts the activity. callPhone ignores null or blank numbers;
 * otherwise it shows a call dialog on the activity's fragment manager.
 */
package com.dq.xqax.ext

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dq.xqax.widget.CallDialogFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar looks for its parent starting from view, not from the receiver activity.
 */
fun AppCompatActivity.showSnackBar(view: View,msg:String) {
    Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
}

inline fun <reified T>  AppCompatActivity.navigatorTo(t: Class<T>){
    startActivity(Intent(this,t))
}

inline fun <reified T, V>  AppCompatActivity.navigatorTo(t: Class<T>, map: Map<String, V>){
    val intent = Intent(this, t)
    if (map.isNotEmpty()) {
        for (data in map){
            val value = data.value
            // Values of any other type, including null, are skipped, so mapOf("id" to 5, "ok" to
            // true) puts only "id".
            when(value){
                is String -> intent.putExtra(data.key, value)
                is Int -> intent.putExtra(data.key, value)
                is Long -> intent.putExtra(data.key, value)
                is Float -> intent.putExtra(data.key, value)
                is Double -> intent.putExtra(data.key, value)
            }
        }

    }
    startActivity(intent)
}

/**
 * The form for callers holding a context; nulls in the map are skipped like other unsupported
 * values.
 */
fun <T> navigatorTo(context: Context, t: Class<T>, map: Map<String, *>? = null) {
    val intent = Intent(context, t)
    map?.forEach { (key, value) ->
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
        }
    }
    context.startActivity(intent)
}

/**
 * Same as the receiver form below; the JVM name keeps the two apart, since both would compile to
 * callPhone(Context, String).
 */
@JvmName("callPhoneOf")
fun callPhone(context: Context, phone: String?) = context.callPhone(phone)

fun Context.callPhone(phone: String?) {
    if (phone.isNullOrBlank())return
    // The cast throws ClassCastException if the context is not an AppCompatActivity, such as the
    // application context.
    CallDialogFragment(phone).show(
        (this as AppCompatActivity).supportFragmentManager,
        "CallDialogFragment"
    )
}
