/*
 * Downloads the image at url as a bitmap through Glide, saves it to the album under a timestamped
 * name with saveToAlbum, then calls success. Both steps run on an RxJava IO thread, and any
 * failure is passed to failed instead.
 */
package com.dq.xqax.download

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dq.xqax.ext.saveToAlbum
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

object DownloadImage {
    private const val relativePath = "示例应用"
    fun downloadImage(
        context: Context,
        url: String,
        success: (() -> Unit)? = null,
        failed: ((Throwable) -> Unit)? = null
    ) {
        Observable
            .just(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // submit().get() blocks until the load finishes, which is why this runs on
                // Schedulers.io(). A load error thrown here is routed by RxJava to the error
                // consumer, so it reaches failed.
                val bitmap: Bitmap = Glide.with(context).asBitmap().load(it).submit().get()
                //获取当前时间
                val fileName = "IMG_" + TimeUtils.getStringByNow(
                    0L,
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()),
                    1000
                ) + ".jpg"
                bitmap.saveToAlbum(context, fileName, relativePath)
                // success and failed are invoked on the IO thread, not the main thread.
                success?.invoke()
            }, {
                failed?.invoke(it)
            })
    }
}
