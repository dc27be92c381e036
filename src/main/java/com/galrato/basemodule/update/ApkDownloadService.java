/*
 * Downloads an update package in the background, shows its progress in a notification and to
 * registered listeners, then either opens the installer or opens AutoUpdateActivity.
 * onStartCommand records the request mode and starts one download per service instance. OkHttp
 * fetches the file, and a worker thread saves it through saveApk. Every state change is posted to
 * handler, so notification and listener work runs on the thread that created the service. Binding
 * clients get a DownloadBinder, fetch the service from it and add themselves as listeners.
 */
package com.galrato.basemodule.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.galrato.basemodule.R;

import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台下载 服务
 * 1、默认处理通知栏、进度、开启安装
 * 2、自定义的处理通过 Listener传递到页面处理
 */
public class ApkDownloadService extends Service {

    /**
     * The same binder goes to every client, and getService hands back this instance.
     */
    public IBinder binder = new DownloadBinder();

    public NotificationManager notificationManager;
    // 通知栏进度构建器
    public NotificationCompat.Builder notificationBuilder;
    /**
     * One fixed id shared by show, update and cancel, so they all act on the same notification.
     */
    public int notificationId = 1000;

    // 自动更新
    public boolean autoDownload;
    /**
     * autoVersion, autoSize and autoContent are copied from the starting intent only in auto mode,
     * and are forwarded to AutoUpdateActivity after a successful save.
     */
    public String autoVersion;
    public String autoSize;
    public String autoContent;

    /**
     * The last percentage handled by handler, reset to 0 on start, so a client that binds
     * mid-download can read it.
     */
    public int progress;
    /**
     * Set after the first download begins and never reset, so later start commands to this
     * instance only update the mode fields.
     */
    public boolean started;

    /**
     * The notify methods iterate this list directly. A listener that adds or removes listeners
     * inside a callback makes the loop throw ConcurrentModificationException.
     */
    public List<DownloadListener> listeners = new ArrayList<>();

    public interface DownloadListener {
        void onStart();

        void onSuccess();

        void onProgress(int progress);

        void onError();
    }

    public void addListener(DownloadListener listener) {
        // Null and duplicate listeners are ignored, so adding the same one twice still yields one
        // callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public final void notifyListenersStart() {
        for (DownloadListener listener : listeners) {
            listener.onStart();
        }
    }

    public final void notifyListenersSuccess() {
        for (DownloadListener listener : listeners) {
            listener.onSuccess();
        }
    }

    public final void notifyListenersProgress(int progress) {
        for (DownloadListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    public final void notifyListenersError() {
        for (DownloadListener listener : listeners) {
            listener.onError();
        }
    }

    public class DownloadBinder extends Binder {
        public ApkDownloadService getService() {
            return ApkDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Requests without a download_url do nothing but still return START_NOT_STICKY.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("download_url"))) {
            // auto_download takes precedence over manual_download, and an intent with neither flag
            // keeps the previous mode. A manual request during a running auto download sets
            // autoDownload to false, so the finished file goes straight to the installer.
            if (intent.getBooleanExtra("auto_download", false)) {
                autoDownload = true;
                autoVersion = intent.getStringExtra("auto_version");
                autoSize = intent.getStringExtra("auto_size");
                autoContent = intent.getStringExtra("auto_content");
            } else if (intent.getBooleanExtra("manual_download", false)) {
                autoDownload = false;
            }
            if (!started) {
                // The start message is queued before the network call, so showNotification runs
                // before any progress message updates the notification.
                handler.sendEmptyMessage(MSG_DOWNLOAD_START);
                startDownload(intent.getStringExtra("download_url"));
                started = true;
            }
        }
        // If the process is killed, the service is not recreated, so an interrupted download is
        // not resumed.
        return START_NOT_STICKY;
    }

    private static final int MSG_DOWNLOAD_START = 256;
    private static final int MSG_DOWNLOAD_SUCCESS = 257;
    private static final int MSG_DOWNLOAD_PROGRESS = 258;
    private static final int MSG_DOWNLOAD_ERROR = 259;

    /**
     * The no-argument constructor ties this handler to the looper of the thread that creates the
     * service. Notification and listener calls therefore never run on OkHttp or worker threads.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_START:
                    showNotification();
                    progress = 0;
                    notifyListenersStart();
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    cancelNotification();
                    notifyListenersSuccess();
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    int prog = msg.arg1;
                    updateNotification(prog);
                    progress = prog;
                    notifyListenersProgress(prog);
                    break;
                case MSG_DOWNLOAD_ERROR:
                    cancelNotification();
                    notifyListenersError();
                    break;
                default:
                    break;
            }
        }
    };

    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this);
        // Default sound and vibration are off, the ongoing notification cannot be swiped away, and
        // the bar starts at 0 of 100.
        notificationBuilder.setDefaults(0);
        notificationBuilder.setContentTitle((CharSequence) getString(R.string.app_name));
        notificationBuilder.setContentText((CharSequence) "0%");
        notificationBuilder.setSmallIcon(R.mipmap.logo);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setProgress(100, 0, false);

        // From API level O on, a notification needs a channel, and its sound is cleared to match
        // the silent builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "acme-app-update";
            String channelName = "download";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public final void startDownload(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's own threads, and the callbacks arrive there too.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);

                stopSelf();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                new Thread() {
                    @Override
                    public void run() {
                        // A non-success status and a failed save are handled alike: an error
                        // message is posted, then the service stops. Because of short-circuiting,
                        // saveApk runs only for a successful status.
                        if (!response.isSuccessful() || !saveApk("acme-android.apk", response.body())) {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
                            stopSelf();
                            return;
                        }

                        handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);

                        // autoDownload is read only when the save finishes, so a mode change that
                        // arrives during the download decides this branch.
                        if (autoDownload) {
                            Intent intent = new Intent(ApkDownloadService.this, AutoUpdateActivity.class);
                            // A service has no task of its own, so starting an activity from it
                            // needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("version", autoVersion);
                            intent.putExtra("size", autoSize);
                            intent.putExtra("content", autoContent);
                            startActivity(intent);
                        } else {
                            installApk(ApkDownloadService.this);
                        }

                        stopSelf();
                    }
                }.start();
            }
        });
    }

    /**
     * Streams the body into a fixed file in the app's external download directory, replacing any
     * earlier copy. It posts a progress message each time the whole-number percentage rises.
     * Returns false for a null body or any I/O error, and true after the final flush.
     */
    public final boolean saveApk(String fileName, ResponseBody body) {
        if (body == null) {
            return false;
        }
        // contentLength is -1 when the response gives no length. The percentage then computes
        // negative and no progress message is sent.
        long totalLength = body.contentLength();
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            // 保存到应用专属的外部存储目录
            File file = new File(getExternalFilesDir("download"), fileName);
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[2048];
            int len;
            long progressCount = 0;
            int progressOld = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                progressCount = progressCount + len;
                // Multiplying before dividing keeps integer precision. With 5,000,000 total bytes
                // and 501,760 read, 100 * 501760 / 5000000 gives 10, whereas 501760 / 5000000
                // alone would give 0.
                int progress = (int) (100 * progressCount / totalLength);
                // Only increases are posted, because several 2048-byte reads usually land in the
                // same percent.
                if (progress > progressOld) {
                    progressOld = progress;
                    // 每增加一个整数进度才通知一次
                    handler.obtainMessage(MSG_DOWNLOAD_PROGRESS, progressOld, 0).sendToTarget();
                }
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Relies on showNotification having created the builder and manager. The start message always
     * precedes progress messages in the queue.
     */
    public void updateNotification(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText((CharSequence) (progress + "%"));
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    /**
     * Opens the system installer on the same directory and file name that saveApk writes.
     * AutoUpdateActivity calls it directly without binding.
     */
    public static void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(context.getExternalFilesDir("download"), "acme-android.apk");
        // Below API level N a plain file Uri is used. From N on, the file is shared as a
        // FileProvider content Uri, and the installer is granted read access to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // This authority must match a FileProvider declared under the package name plus
            // .fileProvider, or getUriForFile throws.
            String authority = context.getPackageName() + ".fileProvider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
