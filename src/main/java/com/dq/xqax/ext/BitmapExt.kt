package com.dq.xqax.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * Writes this bitmap as a JPEG into the album, under Pictures/<relativePath>. Throws when the
 * entry cannot be created or written; a half-written entry is removed first.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String) {
    val resolver = context.contentResolver
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android 10 the folder is given relative to the volume.
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + relativePath
        )
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        // Older versions take an absolute file path, whose folder must exist.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), relativePath)
        if (!dir.exists() && !dir.mkdirs()) throw IOException("无法创建相册目录: $dir")
        values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    val uri = resolver.insert(collection, values) ?: throw IOException("无法创建相册文件: $fileName")
    try {
        val saved = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (saved != true) throw IOException("图片写入失败: $fileName")
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        throw e
    }
}
