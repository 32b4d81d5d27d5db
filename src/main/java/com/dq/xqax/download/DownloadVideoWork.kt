/*
 * Runs a WorkManager coroutine job that downloads the video at the address in the "url" input key,
 * handing the transfer to DownloadVideoTask. A listener attached before start() sends the total
 * size and progress to WorkManager's progress data and stores the outcome in the shared result
 * field, which doWork returns. On success it removes the task's cache video and posts a
 * notification under the same ID and channel as the foreground notification.
 * createNotificationChannel runs before each notification is built or posted.
 */
package com.dq.xqax.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dq.xqax.R

class DownloadVideoWork(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context,workerParameters){

    companion object {
        const val TAG = "ForegroundWorker"
        const val NOTIFICATION_ID = 42
        const val CHANNEL_ID = "Job progress"

    }
    /**
     * Null when the input has no "url"; then the lazy task is null, so doWork starts nothing and
     * returns failure.
     */
    private val videoUrl: String? = workerParameters.inputData.getString("url")

    /**
     * Starts as failure, so a run in which no listener callback sets it still reports failure.
     */
    private var result = Result.failure()

    /**
     * Stays at 100 until totalSize reports the real size; currentProgress always sends the current
     * value.
     */
    private var max = 100

    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    private val notificationBuilder =
        NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_logo)
            .setContentTitle("后台正在下载抓拍视频")


    /**
     * Created once on first access, so the listener and start() in doWork work on the same task
     * instance.
     */
    private val downloadVideoManager : DownloadVideoTask? by lazy {
        videoUrl?.let {
            DownloadVideoTask(it, context)
        }
    }



    override suspend fun doWork(): Result {
        downloadVideoManager?.addDownloadListener(object : DownloadVideoTask.DownloadListener{
            override fun currentProgress(progress: Int) {
                // Observers read progress under "progress" and the total under "max" from one
                // snapshot, and each call replaces the whole progress data, so both go together.
                setProgressAsync(workDataOf(Pair("progress", progress), Pair("max", max)))
            }

            override fun totalSize(total: Int) {
                max = total
                // Sends only "max"; the next currentProgress snapshot sends it again together with
                // "progress".
                setProgressAsync(workDataOf(Pair("max", total)))
            }

            override fun success() {

                downloadVideoManager?.deleteCacheVideo()
                createNotificationChannel()
                notificationManager?.notify(
                    NOTIFICATION_ID,
                    notificationBuilder
                        .setContentText("下载完成")
                        .build()
                )
                result = Result.success()
            }

            override fun error(e: Exception) {
                downloadVideoManager?.cancel()
                result = Result.failure()
            }

        })
        // The listener is added first, so callbacks raised during start() reach it.
        downloadVideoManager?.start()
        return result
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        createNotificationChannel()
        val notification = notificationBuilder.build()
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Both getForegroundInfo and success call this, so an existing channel is reused
            // instead of created again; channels exist only from Android O.
            if (notificationManager?.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager?.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        TAG,
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
    }


}
