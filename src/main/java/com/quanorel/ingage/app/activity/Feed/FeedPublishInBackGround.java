/*
 * Publishes feeds kept as JSON strings in a per-user SharedPreferences file. startPublishing
 * collects every key and sets a repeating alarm whose broadcast, every 10 seconds, goes to
 * AlarmReceiver; the receiver handles it on a new thread. handleAlarmIntent sends the feed at
 * currentIndex and advances that index. The static isRunning and currentIndex are changed under
 * the class lock, so a new run cannot start while one is active; stopPublishing cancels the alarm
 * and resets both. A single feed can instead be sent by a one-shot alarm that carries the item.
 * Each upload is a multipart request run through the host activity's AsyncExecutor, and its result
 * goes to FeedDeleteCallback.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.AsyncExecutor;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.ipc.tools.TimedValue;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连续发动态功能
 */
public class FeedPublishInBackGround {


    /**
     * The user's uid is appended to this prefix to name the preferences file. It must be set
     * before any call here, or the name begins with "null".
     */
    public static String sharedPrefsPrefix;
    public static boolean isRunning;//标示是否正在循环调用
    /**
     * Only set when it is still null: by startPublishing from an async activity, or by either
     * schedule method from any context.
     */
    public static Context appContext;
    /**
     * Indexes the key list carried in the alarm intent; start and stop reset it to 0.
     */
    public static int currentIndex;//标示调用到哪一条了


    /**
     * 获取所有存储在SharedPreferences中的动态
     */
    public static synchronized void startPublishing(Context context) {
        DebugLog.logError("feedKeys", "isRunning=" + isRunning + "number =" + currentIndex);
        // A call during an active run does nothing, so keys stored meanwhile wait for the next
        // run.
        if (!isRunning) {//当标示没有进入循环
            currentIndex = 0;
            isRunning = true;
            if (appContext == null)
                if (context instanceof AsyncBaseActivity || context instanceof AsyncFragmentActivity)
                    appContext = context;
            // Every key in the file counts as one stored feed.
            SharedPreferences prefs = context.getSharedPreferences(sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
            Map<String, ?> keys = prefs.getAll();
            ArrayList<String> list = new ArrayList<String>();
            // With nothing stored, the flag is cleared again so that a later call can start.
            if (!keys.isEmpty()) {
                for (Map.Entry<String, ?> entry : keys.entrySet()) {
                    list.add(entry.getKey());
                }
            } else {
                isRunning = false;
                return;
            }
            DebugLog.logError("feedKeys", list.size() + "");
            if (!list.isEmpty()) {
                schedulePublish(context, list);
            }
        }
    }

    /**
     * 调用结束，结束循环
     */
    public static synchronized void stopPublishing(Context context) {
        // A null key list still cancels the repeating alarm: PendingIntent matching ignores
        // extras, and the request code is 0 in both.
        isRunning = false;
        AlarmManager alarmManager = AlarmHelper.getAlarmManager(context);
        alarmManager.cancel(createPendingIntent(context, null));
        currentIndex = 0;
    }

    /**
     *
     * @param keys  Map中的所有key
     */
    public static void schedulePublish(Context context, ArrayList<String> keys) {
        if (appContext == null)
            appContext = context;
        AlarmManager alarmManager = AlarmHelper.getAlarmManager(context);
        if (alarmManager != null) {
            // The first broadcast fires at once and then every 10 000 ms until stopPublishing. The
            // key list is fixed when the alarm is set, and each broadcast sends at most one feed.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10 * 1000, createPendingIntent(context, keys));
        }
    }

    public static void scheduleSinglePublish(Context context, JsonFeedItem item) {
        if (appContext == null)
            appContext = context;
        AlarmManager alarmManager = AlarmHelper.getAlarmManager(context);
        if (alarmManager != null) {
            // The one-shot uses request code 1, so stopPublishing does not cancel it; a second
            // call before it fires replaces the item.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), createSinglePendingIntent(context, item));
        }
    }

    public static PendingIntent createPendingIntent(Context context, ArrayList<String> feedKeys) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("alarm_action");
        if (feedKeys != null) {
            intent.putExtra("feed_publish", feedKeys);
        }
        // This factory uses request code 0 and the single factory uses 1, so they give distinct
        // PendingIntents. FLAG_UPDATE_CURRENT replaces its extras, and setting an alarm with it replaces any alarm
        // already set with it.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent createSinglePendingIntent(Context context, JsonFeedItem feedItem) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("alarm_action");
        if (feedItem != null) {
            intent.putExtra("feed_publish_for_single", feedItem);
        }
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // onReceive is called on the main thread, so the work moves to a new thread that gets
            // this intent.
            new Thread(new FeedPublishAlarmRunnable(this, intent)).start();
        }
    }

    /**
     * Contexts of type FeedPublish or AsyncBaseActivity take the first cast; any other context
     * must be a BaseFragmentActivity, or a ClassCastException is thrown.
     */
    protected static Activity getHostActivity(Context context) {
        if (context instanceof FeedPublish || context instanceof AsyncBaseActivity)
            return (AsyncBaseActivity) context;
        else
            return (BaseFragmentActivity) context;
    }


    /**
     * 处理循环发动态的intent
     */
    public static void handleAlarmIntent(final Context context, Intent intent) {
        // A null context does nothing; a null intent leaves item null and stops the run.
        if (context != null) {
            ArrayList<String> feedKeys = new ArrayList<String>();
            final SharedPreferences prefs = context.getSharedPreferences(sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
            JsonFeedItem item = null;
            if (intent != null) {
                // A single-item intent carries the feed itself, which takes priority over a key
                // list.
                if (intent.hasExtra("feed_publish_for_single")) {
                    item = (JsonFeedItem) intent.getParcelableExtra("feed_publish_for_single");
                } else if (intent.hasExtra("feed_publish")) {
                    feedKeys = intent.getStringArrayListExtra("feed_publish");
                    // The class lock keeps the index reads and writes in step with startPublishing
                    // and stopPublishing.
                    synchronized (FeedPublishInBackGround.class) {
                    if (feedKeys != null && feedKeys.size() > currentIndex) {
                        //到所有都调动完之前
                        DebugLog.logError("feedKeys", feedKeys.get(currentIndex));
                        // Reads the feed at currentIndex, then advances. For example, with 3 keys
                        // the broadcasts read keys 0, 1 and 2, and the third clears isRunning. The
                        // fourth finds no key, item stays null, and stopPublishing cancels the
                        // alarm.
                        String jsonValue = prefs.getString(feedKeys.get(currentIndex), "");
                        currentIndex++;
                        if (currentIndex >= feedKeys.size()) {
                            isRunning = false;
                        }
                        // A key with no value is skipped for this broadcast, and the alarm keeps
                        // running.
                        if (TextUtils.isEmpty(jsonValue)) {
                            return;
                        }
                        try {
                            // If parsing throws, item stays null and the run is stopped below,
                            // leaving the later keys for a new run.
                            JSONObject object = NBSJSONObjectInstrumentation.init(jsonValue);
                            if (object != null) {
                                item = new JsonFeedItem();
                                item.setJson(object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    }
                }
            }
            if (item == null) {
                stopPublishing(context);
                //如果为空，则结束。
                return;
            }
            // Without a network the run stops rather than waiting; nothing is removed from the
            // preferences here.
            if (!NetStatus.isNetworkConnected(context)) {
                //先判断当前网络是否正常
                stopPublishing(context);
                return;
            }
            // An item without a submitUrl is skipped, and the alarm, if any, keeps running.
            if (TextUtils.isEmpty(item.submitUrl))
                return;

            Url url = Url.fromUrl(item.submitUrl);
            MultipartEntity multipartEntity = new MultipartEntity();
            try {
                multipartEntity.addPart("content", StringBodyFactory.createStringBody(item.content));

                if (!TextUtils.isEmpty(item.location)) {
                    //位置
                    multipartEntity.addPart("longitude", StringBodyFactory.createStringBody(Double.valueOf(item.longitude) / 1E6 + ""));
                    multipartEntity.addPart("latitude", StringBodyFactory.createStringBody(Double.valueOf(item.latitude) / 1E6 + ""));
                    multipartEntity.addPart("location", StringBodyFactory.createStringBody(item.location));
                    multipartEntity.addPart("locationDetail", StringBodyFactory.createStringBody(item.locationDetail));
                }

                // Pictures are attached only for file type 1, each under the same "imgFile" part
                // name.
                if (item.file != null && item.file.type == 1 && !item.file.pictureContent.isEmpty()) {
                    //多张图片
                    ArrayList<PictureContent> contents = item.file.pictureContent;
                    for (int i = 0; i < contents.size(); i++) {
                        DebugLog.logError("pictureContent", i + "||" + contents.get(i).path);
                        ImagesActivity.addImageToEntity(context, multipartEntity, "imgFile", contents.get(i).path);
                    }
                }
            } catch (UnsupportedEncodingException e1) {
                // An encoding failure is only logged, and the request is sent with the parts added
                // so far.
                e1.printStackTrace();
            }
            JsonResponseHandler<JsonActionResult> handler = new JsonResponseHandler<JsonActionResult>(JsonActionResult.class);
            TimedValue token = UserPrefs.loadUser().getCredential();
            Request request = new Request(
                    url, handler, token, 0);
            request.multipartEntity = multipartEntity;
            // The context must be one of the two async activity bases that implement
            // AsyncExecutor, or a cast throws.
            AsyncExecutor executor = (AsyncExecutor) (getHostActivity(context) instanceof AsyncBaseActivity ? (AsyncBaseActivity) context : (BaseFragmentActivity) context);
            IpcResultTask task = new IpcResultTask(request);
            // FeedDeleteCallback gets the preferences and the item so it can act on the upload
            // result.
            executor.startAsync(-1, task, new FeedDeleteCallback(context, prefs, item));
        }
    }


}
