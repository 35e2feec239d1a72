/*
 * Runs file downloads in the background and mirrors their progress in status-bar notifications,
 * through one shared instance bound to the application context. startDownload claims one of ten
 * slots in downloadingIds, posts a notification whose id is that slot index, and starts a
 * DownloadThread. That thread runs RangeDownloader workers, polls their byte counts and posts the
 * slot index to a Handler; the default handler and DownloadProgressHandler both pass it on to
 * updateNotification. updateNotification redraws the percentage and, on success, failure or stop,
 * frees the slot and reposts the final notification under a fresh id from 1000 upward.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.adapter.ImageListAdapter;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.http.HttpSetup;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DownloadNotifier instance;

    /**
     * Live notifications keyed by slot index; entries are added in startDownload and removed when
     * updateNotification sees the download end.
     */
    HashMap<Integer, Notification> notifications = new HashMap<Integer, Notification>();
    Context context;
    NotificationManager notificationManager;
    /**
     * Resource id per slot, where 0 or less marks a free slot. The index also serves as the live
     * notification id and the PendingIntent request code, so at most ten downloads run at once.
     */
    long[] downloadingIds = new long[10];
    /**
     * Slot chosen by the latest startDownload call, or -1 when all ten were taken.
     */
    int freeSlot = 0;
    /**
     * Ids for finished notifications start at 1000, above the slot range 0 to 9, so they do not
     * clash with a live download's notification.
     */
    int nextNotificationId = 1000;
    /**
     * Maps each finished notification id to its resource id, so startDownload can cancel the old
     * notification when the same resource is fetched again.
     */
    HashMap<Integer, Long> notificationResourceIds = new HashMap<Integer, Long>();

    private DownloadNotifier(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadNotifier getInstance(Context context) {
        // A null context falls back to the one held by CacheManager.
        if (context == null) {
            context = CacheManager.getInstance().getContext();
        }
        if (instance == null) {
            instance = new DownloadNotifier(context);
        }
        // Each call replaces the stored context with the caller's application context.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isResourceDownloading(JsonResource resource) {
        boolean exist = false;
        // Checks every slot for an equal id; a resource counts as downloading until
        // updateNotification clears its slot.
        for (long id : downloadingIds) {
            if (id == resource.id) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    public boolean isFull() {
        return notifications.size() >= downloadingIds.length;
    }

    public void startDownload(JsonResource resource, Handler handler) {
        // check SD storage
        if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
            // Without writable storage, no slot is claimed and no thread starts.
            LabelUtils.makeResToast(context, R.string.no_sd, Toast.LENGTH_SHORT).show();
            return;
        }
        freeSlot = -1;
        // Takes the first free slot; if none is free, freeSlot stays -1 and the call ends without
        // a notification or a thread.
        for (int i = 0; i < downloadingIds.length; i++) {
            if (downloadingIds[i] <= 0) {
                downloadingIds[i] = resource.id;
                freeSlot = i;
                break;
            }
        }
        if (freeSlot >= 0) {
            for (Map.Entry<Integer, Long> entry : notificationResourceIds.entrySet()) {
                // Removes an earlier finished notification for this resource. The loop breaks
                // right after remove, because iterating a HashMap further after changing it throws
                // ConcurrentModificationException.
                if (entry.getValue() == resource.id) {
                    notificationManager.cancel(entry.getKey());
                    notificationResourceIds.remove(entry.getKey());
                    break;
                }
            }

            Notification notification = new Notification(R.drawable.notification, "", System.currentTimeMillis());

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.res_notification);
            rv.setTextViewText(R.id.file_name, resource.name);
            // Progress is shown on a 0 to 100 scale, which updateNotification fills with the
            // percentage.
            rv.setProgressBar(R.id.pb_rv, 100, 0, false);
            rv.setTextViewText(R.id.percent, "0%");

            notification.contentView = rv;
            notification.icon = R.drawable.notification;
            notification.tickerText = LabelUtils.getTemplateString(context, R.string.start_downloading) + "\"" + resource.name + "\"";

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            if (handler == null) {
                intent.putExtra("menu_index", 7);
            } else {
                intent.putExtra("menu_index", 0);
            }
            // The slot index is the request code, so each live download gets its own
            // PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, freeSlot, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            notification.contentIntent = contentIntent;
            // Marked as saving before the thread starts, so screens that read save_status see the
            // download in progress straight away.
            resource.save_status = JsonResource.STATUS_SAVING;

            notificationManager.notify(freeSlot, notification);

            notifications.put(freeSlot, notification);

            new DownloadThread(resource, handler).start();
        }
    }

    public void updateNotification(int notificationId, final JsonResource resource, ImageListAdapter adapter) {
        Notification notification = notifications.get(notificationId);
        if (notification != null) {
            // Failed and stopped downloads end the same way: the status text is shown, the
            // resource is reset to not saved and the slot is released.
            if (resource.save_status == JsonResource.STATUS_FAILED || resource.save_status == JsonResource.STATUS_STOPPED) {
                String status = resource.save_status == JsonResource.STATUS_FAILED ? LabelUtils.getTemplateString(context, R.string.download_failed)
                        : LabelUtils.getTemplateString(context, R.string.download_stopped);
                notification.contentView.setTextViewText(R.id.percent, status);
                notification.tickerText = status;
                notificationManager.notify(notificationId, notification);
                resource.save_status = JsonResource.STATUS_NOT_SAVED;

                // Auto-cancel lets a tap on the reposted notification dismiss it.
                notification.flags = Notification.FLAG_AUTO_CANCEL;

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                notifications.remove(notificationId);

                // Freeing the slot lets a new download reuse both the slot and its notification
                // id.
                downloadingIds[notificationId] = 0;

                // The slot's notification is cancelled and the same Notification is reposted under
                // the next id, so the final state stays visible while the slot id is free.
                notificationManager.cancel(notificationId);

                notificationManager.notify(nextNotificationId, notification);
                notificationResourceIds.put(nextNotificationId, resource.id);
                nextNotificationId++;

                return;
            }
            // Floating-point division avoids integer truncation; for example, 512000 of 1024000
            // bytes gives 50. While the size is unknown (-1) it stays 0 until the end of the reply.
            int downloadSize = resource.size < 0 ? 0 : new Double((resource.downloadSize * 1.0 / resource.size) * 100).intValue();
            // get the progress in percent
            notification.contentView.setProgressBar(R.id.pb_rv, 100, downloadSize, false);
            notification.contentView.setTextViewText(R.id.percent, downloadSize + "%");
            // Reaching 100 percent counts as success. The file is announced, an open dialog is
            // offered, and the slot is released as in the failure case.
            if (downloadSize >= 100) {
                notification.tickerText = "\"" + resource.name + "\"" + LabelUtils.getTemplateString(context, R.string.download_success);

                FileOpener.notifyDownloaded(context, resource);
                try {
                    String title = resource.name;
                    // The word file_name in the template is replaced with the resource's name.
                    String content = LabelUtils.getTemplateString(context, R.string.downloaded_open).replace(
                            "file_name", resource.name);
                    String yes = LabelUtils.getLabelFromApp(R.string.confirm);
                    String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
                    View.OnClickListener okListener = new OpenFileClickListener(this, resource);
                    UiHelper.showTwoButtonDialog(context, title, content, yes, cancel, okListener);
                } catch (WindowManager.BadTokenException e) {
                    DebugLog.logErrorWithThrowable("open dialog error", context.getClass().getName(), e);
                }
                DebugLog.logError("context", context.getClass().getName());

                // Replaces the content intent, so a tap on the finished notification opens the
                // local file.
                PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                        FileOpener.getOpenIntent(FileOpener.getLocalPath(resource)), PendingIntent.FLAG_ONE_SHOT);
                notification.contentIntent = contentIntent;

                notification.flags = Notification.FLAG_AUTO_CANCEL;

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                downloadingIds[notificationId] = 0;

                notifications.remove(notificationId);
                notificationManager.cancel(notificationId);

                notificationManager.notify(nextNotificationId, notification);
                notificationResourceIds.put(nextNotificationId, resource.id);
                nextNotificationId++;

            } else {
                // Below 100 percent, only the progress bar and text are redrawn under the slot id.
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    public class DownloadThread extends Thread {

        /**
         * A single worker, so the range loop below fetches the whole file in one request.
         */
        private int threadCount = 1;

        private JsonResource resource;

        private Handler handler;

        public DownloadThread(JsonResource resource, Handler handler) {
            this.resource = resource;
            // Without a caller's handler, the main thread passes each message straight to
            // updateNotification, so the download still ends and frees its slot.
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    updateNotification(msg.what, (JsonResource) msg.obj, null);
                    return true;
                }
            });
        }

        @Override
        public void run() {
            try {
                RangeDownloader[] downloaders = new RangeDownloader[threadCount];
                boolean finished = false;
                URL url = new URL(resource.url);
                HttpSetup.prepare();
                // open connection
                if (resource.size <= 0) {
                    URLConnection conn = NBSInstrumentation.openConnection(url.openConnection());
                    resource.size = conn.getContentLength();
                    // getContentLength gives -1, instead of throwing, when the connection failed or
                    // the server sent no length. The file is then read in one piece to the end of
                    // the reply, and a worker that cannot read it marks the download failed.
                }
                // Every worker writes into this one file at its own offset.
                File file = new File(FileOpener.getLocalPath(resource));
                DebugLog.logError("file", file.toString());
                for (int i = 0; i < threadCount; i++) {
                    // Worker i covers bytes i*size through (i+1)*size-1; for a size of 1000,
                    // worker 0 gets bytes 0 to 999. With no size, worker 0 reads to the end.
                    RangeDownloader downloader = new RangeDownloader(url, file, i * resource.size,
                            resource.size < 0 ? Long.MAX_VALUE : (i + 1) * resource.size - 1);
                    downloader.setName("Thread" + i);
                    downloader.start();
                    downloaders[i] = downloader;
                }
                // Polls every 200 ms until each worker reports finished; with one worker,
                // downloadSize is that worker's count.
                while (!finished) {
                    finished = true;
                    for (int i = 0; i < downloaders.length; i++) {
                        resource.downloadSize = downloaders[i].getDownloaded();
                        if (!downloaders[i].getFinished()) {
                            finished = false;
                        }
                    }
                    // With no size from the server, the bytes read to the end of the reply give it.
                    if (finished && resource.size < 0 && !downloaders[0].getFailed()) {
                        resource.size = resource.downloadSize;
                    }
                    // If every worker is done but fewer bytes than size arrived, or the size is
                    // still unknown, the download is marked failed, and updateNotification then
                    // releases the slot.
                    if (finished && (resource.size < 0 || resource.downloadSize < resource.size)) {
                        resource.save_status = JsonResource.STATUS_FAILED;
                    }
                    // Posts once per poll, including once after the workers finish, so the last
                    // message in the loop carries the final or failed state.
                    postToSlot();
                    Thread.sleep(200);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure before the workers end is marked failed and posted once more, so
                // updateNotification shows it and releases the slot.
                resource.save_status = JsonResource.STATUS_FAILED;
                postToSlot();
            }
        }

        /** Posts the resource's progress or end to the handler. */
        private void postToSlot() {
            // No message is sent when the resource no longer holds a slot, for example after its
            // slot was released; the obtained message then goes unused.
            Message msg = handler.obtainMessage();
            for (int j = 0; j < downloadingIds.length; j++) {
                if (downloadingIds[j] == resource.id) {
                    msg.what = j;
                    msg.obj = resource;
                    handler.sendMessage(msg);
                    break;
                }
            }
        }
    }
}
