package com.dq.xqax.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.HomeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.CloudServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** A signed-in user of the cloud stand-in, and what the other phone or the recorder does to it. */
class Account(phone: String) {
    val user: CloudServer.User
    val token: String

    init {
        Stands.start()
        user = Stands.cloud.addUser(phone, "abc12345")
        token = Stands.cloud.signIn(user)
        runBlocking { DataStoreUtil.put("login_token", token) }
    }

    /** Binds a recorder as another client of the service would. */
    fun bind(imei: String, seriesId: Int, plate: String? = null, vin: String? = null) {
        val body = com.google.gson.Gson().toJson(mapOf("imei" to imei, "seriesId" to seriesId.toString(),
            "licenseNumber" to plate, "vin" to vin))
        val request = Request.Builder().url(Stands.cloud.baseUrl() + "/app/vehicle/bind")
            .header("Authorization", "Bearer $token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.body!!.string().contains("\"code\":200")) }
    }
}

/** A photo holding a QR code with the text, as the plate and VIN stand-in reads it. */
fun photoOf(text: String, dir: File): File {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
        image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    }
    return File(dir, "photo${text.hashCode()}.png").also { ImageIO.write(image, "png", it) }
}

/**
 * Taps the camera icon and picks the photo in the picture selector the tap opens. The selector ignores a tap
 * within 600 ms of its last one by SystemClock, which stands still and restarts with each test while that last
 * time is kept across tests: the clock moves on a second and the last time is forgotten, before and after.
 */
fun pickPhoto(activity: Activity, button: Int, photo: File) {
    val lastTap = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
    lastTap.setLong(null, 0L)
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    activity.findViewById<View>(button).performClick()
    lastTap.setLong(null, 0L)
    val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
        arrayListOf(LocalMedia().apply { realPath = photo.path }))
    val screen = shadowOf(activity)
    screen.receiveResult(screen.nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
    Stands.settle()
}

fun FragmentActivity.home(): View =
    supportFragmentManager.fragments.first { it is HomeFragment }.requireView()

/** The text of the latest toast (the app's toasts carry their own text view). */
fun latestToast(): String? {
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it.toString() }
    val view = org.robolectric.shadows.ShadowToast.getLatestToast()?.view ?: return null
    fun find(v: View): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(view)
}
