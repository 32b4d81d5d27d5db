/*
 * Downloads a video over HTTP into a cache file, then copies it into the device's video collection
 * through MediaStore. On Android 10 and above it uses RELATIVE_PATH; below that it uses an
 * absolute DATA path under Movies. start runs the whole sequence synchronously on the calling
 * thread, and every listener callback arrives on that thread. A listener added before start
 * receives the total size, a running byte count, and success or error. cancel removes the cache
 * file and any inserted MediaStore row, then drops the listener and context.
 */
package com.dq.xqax.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.TimeUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

class DownloadVideoTask constructor(private val url: String, private var mContext: Context?) {
    /**
     * Lazy, so the name is fixed at first use in getVideoFromServer. The cache file and the album
     * entry then share the same timestamped name for the life of the task.
     */
    private val fileName by lazy {
        "video_" + TimeUtils.getStringByNow(
            0L,
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()),
            1000
        ) + ".mp4"
    }
    /**
     * Row inserted by either album method; cancel deletes it through the content resolver.
     */
    private var videoURI: Uri? = null
    private var fileFromServer: File? = null
    private var downloadListener: DownloadListener? = null

    fun start() {
        try {
            getVideoFromServer() // 1.下载缓存到本地
            // The Q path writes under Movies/示例应用_video by relative path. The older path builds
            // the absolute location itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                insertVideoToAlbum()
            } else {
                insertVideoToAlbum28()
            }

            // Registers the cache file for deletion when the VM exits. Each album method's finally
            // block normally deletes it earlier.
            if (fileFromServer != null) {
                fileFromServer!!.deleteOnExit()
            }
        } catch (e: java.lang.Exception) {
            // The listener hears of the error before cancel() clears it.
            downloadListener?.error(e)
            // Only exceptions the album methods do not catch themselves reach here. These are
            // download failures and errors raised before their try blocks, such as from
            // openFileDescriptor.
            cancel()
        }
    }

    /**
     * 删除之前下载的无用文件
     */
    fun cancel() {
        fileFromServer?.delete()
        if (videoURI != null && mContext != null) {
            mContext?.contentResolver?.delete(videoURI!!, null, null) // 4.删除上一次下载失败的文件
        }
        // Clearing these stops later callbacks and releases the context, so the task should not be
        // started again afterwards.
        downloadListener = null
        mContext = null
    }

    /**
     * Removes only the cache copy; the album row, listener and context are kept.
     */
    fun deleteCacheVideo() {
        fileFromServer?.delete()
    }

    /**
     * 设置下载监听器
     */
    fun addDownloadListener(downloadListener: DownloadListener) {
        this.downloadListener = downloadListener
    }


    /**
     * 1.下载缓存到本地
     */
    private fun getVideoFromServer() {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            // Reading contentLength connects the request. It is -1 when the server sends no
            // length, and that value is passed to totalSize unchanged.
            val contentLength: Int = connection.contentLength
            downloadListener?.totalSize(contentLength)
            val inputStream = connection.inputStream
            val dir: String = mContext?.cacheDir?.path + File.separator + "cache_video"
            val file = File(dir)
            if (!file.exists()) {
                // mkdir creates a single level, which is enough because cacheDir already exists.
                file.mkdir()
            }
            fileFromServer = File(file, fileName)
            val fileOutputStream = FileOutputStream(fileFromServer!!)
            val bufferedInputStream = BufferedInputStream(inputStream)
            val bytes = ByteArray(1024)
            var len: Int
            var currentProgress = 0
            // currentProgress is cumulative. For example, a 2500-byte body read in full 1024-byte
            // chunks reports 1024, 2048, then 2500.
            while (bufferedInputStream.read(bytes).also { len = it } != -1) {
                fileOutputStream.write(bytes, 0, len)
                currentProgress += len
                downloadListener?.currentProgress(currentProgress)
            }
            bufferedInputStream.close()
            fileOutputStream.close()
        } catch (e: Exception) {
            // The error is rethrown, so start skips the album step and reports it once.
            fileFromServer?.delete()
            throw e
        }
    }

    /**
     * 2.插入视频到相册
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertVideoToAlbum() {
        // "external_primary" selects the primary shared-storage volume's video collection.
        val collection = MediaStore.Video.Media.getContentUri("external_primary")
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        // 保存的位置，相册的Movies文件夹下的XXX文件夹 (需要Android 10以上)
        contentValues.put(
            MediaStore.Video.Media.RELATIVE_PATH,
            Environment.DIRECTORY_MOVIES + File.separator + "示例应用_video"
        )
        // MediaStore dates are in seconds, hence the division of the millisecond clock.
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        // If insert returns null, nothing is copied and the listener hears neither success nor
        // error.
        videoURI = mContext?.contentResolver?.insert(collection, contentValues) // 3.保存到本地相册
        if (videoURI != null) {
            val parcelFileDescriptor =
                mContext?.contentResolver?.openFileDescriptor(videoURI!!, "w", null)
            try {
                val fileOutputStream =
                    FileOutputStream(parcelFileDescriptor?.fileDescriptor)
                // If the cache file is gone, the empty row is removed. The finally block still
                // runs.
                if (fileFromServer != null && !fileFromServer!!.exists()) {
                    mContext?.contentResolver?.delete(videoURI!!, null, null)
                    return
                }
                val fileInputStream = FileInputStream(fileFromServer)
                val bytes = ByteArray(4 * 1024)
                var len: Int
                while (fileInputStream.read(bytes).also { len = it } > 0) {
                    fileOutputStream.write(bytes, 0, len)
                }
                fileOutputStream.flush()
                // success fires before the update and the stream closes, so an exception there can
                // still lead to error after success.
                downloadListener?.success()
                mContext?.contentResolver?.update(videoURI!!, contentValues, null, null)
                fileOutputStream.close()
                fileInputStream.close()
            } catch (e: Exception) {
                // Handled here and not rethrown, so start's catch and cancel do not run. The row
                // is deleted here instead.
                downloadListener?.error(e)
                mContext?.contentResolver?.delete(videoURI!!, null, null)
                e.printStackTrace()
            } finally {
                fileFromServer?.delete() // 4.删除缓存文件(完事后，在视频文件夹就删除)
                parcelFileDescriptor?.close()
            }
        }
    }

    /**
     * 2.插入视频到相册（android10以下）
     */
    private fun insertVideoToAlbum28() {
        val pictureName = fileName
        var newFileName: String = pictureName
        val telMIMEType = "video/mp4"
        // 将缓存文件重命名（视频地址不为空时）
        val isEmpty = TextUtils.isEmpty(telMIMEType)
        if (!isEmpty) {
            val fileType =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(telMIMEType)
            // 重命名
            newFileName = if (pictureName.contains(".")) {
                // Keeps the text before the first dot and appends the extension MimeTypeMap gives
                // for video/mp4. For "video_<time>.mp4", that yields the same name.
                pictureName.substring(0, pictureName.indexOf(".")) + "." + fileType
            } else {
                "$pictureName.$fileType"
            }
        }
        val path: String = getSaveToGalleryVideoPath28()
        val targetFileName =
            if (path.endsWith(File.separator)) path + newFileName else path + File.separator + newFileName
        val contentValues = ContentValues()
        // DISPLAY_NAME uses the original name, while DATA uses the renamed one.
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, pictureName)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, telMIMEType)
        // Below Android 10, DATA tells MediaStore the absolute file location, and writing through
        // the descriptor fills that file.
        contentValues.put(MediaStore.Video.Media.DATA, targetFileName)
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        videoURI = mContext?.contentResolver?.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        if (videoURI != null) {
            val parcelFileDescriptor =
                mContext?.contentResolver?.openFileDescriptor(videoURI!!, "w")
            if (videoURI != null) {
                // Here the update runs before any bytes are copied, unlike the Q path.
                mContext?.contentResolver?.update(videoURI!!, contentValues, null, null)
            }
            try {
                val fileOutputStream =
                    FileOutputStream(parcelFileDescriptor?.fileDescriptor)
                if (fileFromServer != null && !fileFromServer!!.exists()) {
                    mContext?.contentResolver?.delete(videoURI!!, null, null)
                    return
                }
                val fileInputStream = FileInputStream(fileFromServer)
                val bytes = ByteArray(4 * 1024)
                var len: Int
                while (fileInputStream.read(bytes).also { len = it } > 0) {
                    fileOutputStream.write(bytes, 0, len)
                }
                fileOutputStream.flush()
                fileInputStream.close()
                downloadListener?.success()
            } catch (e: Exception) {
                // Deletes the row before reporting, the reverse order of the Q path.
                mContext?.contentResolver?.delete(videoURI!!, null, null)
                downloadListener?.error(e)
                e.printStackTrace()
            } finally {
                fileFromServer?.delete() // 4.删除缓存文件(完事后，在视频文件夹就删除)
                parcelFileDescriptor?.close()
            }
        }
    }

    /**
     * 获取Android28系统以下视频本地相册路径地址
     *
     */
    private fun getSaveToGalleryVideoPath28(): String {
        // Used only below Android 10, where writing to this public directory needs storage
        // permission.
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // 拼接期望的新地址
        val APP_PHOTO_PATH = directory.absolutePath + File.separator + "示例应用_video"
        val f = File(APP_PHOTO_PATH)
        if (!f.exists()) {
            f.mkdirs()
        }
        return APP_PHOTO_PATH
    }

    /**
     * Callbacks arrive on the thread that called start. totalSize fires once per download,
     * currentProgress once per chunk read, and success or error after the album copy or a failure.
     */
    interface DownloadListener {
        fun totalSize(maxSize: Int)
        fun currentProgress(currentProgress: Int)
        fun success()
        fun error(e: Exception)
    }
}
