/*
 * Stand-in for the AppUpdate library 3.x (com.azhon.appupdate), which no reachable registry
 * serves. Downloads the APK at the given URL with OkHttp into downloadPath/apkName on a worker
 * thread, reports start, progress, done and error to the configuration's listener on the main
 * thread, shows the progress as a notification if asked to, and opens the platform's installer on
 * the finished file if asked to.
 */
package com.azhon.appupdate.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the download on a plain thread of one process-wide instance, where the AppUpdate library
 * uses its own download service, so here the download lasts only as long as the process and the
 * listener's cancel() is never called.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFICATION_ID = 1011;
    private static DownloadManager instance;

    private volatile Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String authorities;
    private String downloadPath;
    private int smallIcon;
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        instance.context = context.getApplicationContext();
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

    /** Kept only: no version code is given to compare, so the "already newest" toast never applies. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** The authority of the app's FileProvider, through which the installer reads the APK. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Starts the download unless one is running. */
    public void download() {
        // Missing settings reach the listener's error() here, unlike the library, which throws a
        // RuntimeException from download().
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName) || TextUtils.isEmpty(downloadPath)) {
            reportError(new IllegalArgumentException("apkUrl, apkName and downloadPath must be set"));
            return;
        }
        if (downloading) {
            log("a download is already running");
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File apk = new File(downloadPath, apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk);
                } catch (Exception e) {
                    reportError(e);
                } finally {
                    downloading = false;
                }
            }
        }, TAG).start();
    }

    private void fetch(String url, final File apk) throws IOException {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = configuration.getOnDownloadListener();
                if (listener != null) {
                    listener.start();
                }
            }
        });
        showNotification("正在下载新版本", 0, 0, true);
        File dir = apk.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long have = configuration.isBreakpointDownload() && apk.isFile() ? apk.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        log("downloading " + url + " to " + apk + (have > 0 ? " from byte " + have : ""));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (have > 0 && response.code() == 416) {
                // The part already on disk is the whole file.
                finished(apk);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            boolean append = have > 0 && response.code() == 206;
            if (!append) {
                have = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            final int max = length < 0 ? -1 : (int) (have + length);
            long done = have;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = max > 0 ? (int) (done * 100 / max) : -1;
                    if (max <= 0 || percent != lastPercent) {
                        lastPercent = percent;
                        progress(max, (int) done);
                    }
                }
            }
        }
        finished(apk);
    }

    private void progress(final int max, final int progress) {
        showNotification("正在下载新版本", max, progress, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = configuration.getOnDownloadListener();
                if (listener != null) {
                    listener.downloading(max, progress);
                }
            }
        });
    }

    private void finished(final File apk) {
        log("done: " + apk + " (" + apk.length() + " bytes)");
        showNotification("下载完成", 0, 0, false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = configuration.getOnDownloadListener();
                if (listener != null) {
                    listener.done(apk);
                }
                if (configuration.isJumpInstallPage()) {
                    openInstaller(apk);
                }
            }
        });
    }

    private void reportError(final Exception e) {
        if (configuration.isEnableLog()) {
            Log.e(TAG, "download failed", e);
        }
        showNotification("下载失败", 0, 0, false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = configuration.getOnDownloadListener();
                if (listener != null) {
                    listener.error(e);
                }
            }
        });
    }

    private void openInstaller(File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, authorities, apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No FileProvider under these authorities, or no installer: the APK stays where it is.
            Log.w(TAG, "cannot open the installer for " + apk, e);
        }
    }

    private void showNotification(String title, int max, int progress, boolean running) {
        if (!configuration.isShowNotification()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setOngoing(running)
                .setAutoCancel(!running);
        if (running) {
            builder.setProgress(Math.max(max, 0), progress, max <= 0);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }
}
