// Stand-in for the appupdate 3.x SDK (com.azhon.appupdate), which is not served here.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads apkUrl on a thread into the external cache dir (the cache dir when there is none) as
 * apkName, reports progress and the file on the main thread, shows a progress notification and,
 * when asked, opens the system install page for the file.
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            if (context == null) throw new IllegalStateException("DownloadManager needs a context first");
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Kept for the version check, which needs an apk version code this app never sets. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    /** Starts the download unless one is running or the url or name is missing. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || apkName.isEmpty()) {
            log("apkUrl and apkName must be set before download()");
            return;
        }
        if (downloading) {
            log("a download is already running");
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final UpdateConfiguration config = configuration;
        if (config.isShowBgdToast()) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        // The stub downloads on a plain thread, whereas the library runs its download in a service
        // of its own.
        new Thread(() -> {
            try {
                fetch(url, apk, config);
                log("downloaded " + url + " to " + apk);
                main.post(() -> finished(apk, config));
            } catch (IOException e) {
                Log.e(TAG, "download of " + url + " failed", e);
                main.post(() -> notifyProgress(config, "下载失败", 0, 0));
            } finally {
                downloading = false;
            }
        }, "appupdate-download").start();
    }

    private void fetch(String url, File apk, UpdateConfiguration config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30_000);
        connection.setReadTimeout(30_000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            final int max = connection.getContentLength();
            File part = new File(apk.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int done = 0, reportedPercent = -1, n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = max > 0 ? (int) (done * 100L / max) : -1;
                    if (max > 0 && percent != reportedPercent) {
                        reportedPercent = percent;
                        final int progress = done;
                        main.post(() -> {
                            OnDownloadListener listener = config.getOnDownloadListener();
                            if (listener != null) listener.downloading(max, progress);
                            notifyProgress(config, "正在下载新版本", max, progress);
                        });
                    }
                }
            }
            if (apk.exists() && !apk.delete() || !part.renameTo(apk)) {
                throw new IOException("cannot move " + part + " to " + apk);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void finished(File apk, UpdateConfiguration config) {
        notifyProgress(config, "下载完成", 0, 0);
        OnDownloadListener listener = config.getOnDownloadListener();
        if (listener != null) listener.done(apk);
        if (config.isJumpInstallPage()) {
            // The stub passes a file: URI, whereas the library gives the install page a
            // FileProvider URI on Android 7 and above.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(install);
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot open the install page for " + apk, e);
            }
        }
    }

    private void notifyProgress(UpdateConfiguration config, String text, int max, int progress) {
        if (!config.isShowNotification()) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setContentTitle(apkName).setContentText(text).setOnlyAlertOnce(true);
        if (max > 0) builder.setProgress(max, progress, false);
        try {
            nm.notify(NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            log("notification not allowed: " + e);
        }
    }

    private void log(String message) {
        if (configuration.isEnableLog()) Log.d(TAG, message);
    }
}
