/*
 * Uploads business cards stored on the device to the server, one card per alarm broadcast.
 * startSubmit loads every stored card and schedules a repeating alarm whose PendingIntent carries
 * the whole list, while scheduleSingle schedules one immediate alarm carrying a single card. Each
 * broadcast reaches BusinessCardReceiver, which runs a CardSaveTask on a new thread.
 * submitFromIntent turns one such intent into a save or delete request and runs it on the
 * activity's AsyncExecutor with a CardEditCallback. The static fields submitting, cardIndex and
 * appContext are shared by every call, and cancelSubmit resets them and stops the alarm.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.AsyncExecutor;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public class BusinessCardSubmit {
    /**
     * Set only while still null, from the context passed to scheduleRepeating or scheduleSingle,
     * so the first context stored is kept for the life of the process.
     */
    public static Context appContext = null;
    // 是否正在提交
    public static boolean submitting = false;

    // 批量提交时下一张待提交名片的位置
    public static int cardIndex = 0;

    /**
     * Both PendingIntents built below target this receiver, and every broadcast starts its own
     * thread, so onReceive returns at once.
     */
    public static class BusinessCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(new CardSaveTask(this, intent)).start();
        }
    }

    /**
     * Starts a batch from card 0, with the cards sorted by pinyin; when the database returns null
     * or no cards, nothing is scheduled.
     */
    public static void startSubmit(Context c) {
        cardIndex = 0;
        submitting = true;
        if (null == appContext) {
            if (appContext instanceof AsyncBaseActivity || appContext instanceof AsyncFragmentActivity) {
                appContext = c;
            }
        }

        BusinessCardDbHelper helper = BusinessCardDbHelper.getInstance(c);
        ArrayList<JsonBusinessCard> cards = helper.queryCardsOrderedByPinyin();
        if (null == cards || cards.isEmpty()) {
            return;
        } else {
            scheduleRepeating(c, cards);
        }
    }

    /**
     * The alarm fires first now and then every 10000 ms (10 s), each time carrying the same list,
     * so cardIndex alone decides which card a firing sends. If AlarmHelper returns no
     * AlarmManager, nothing is scheduled.
     */
    public static void scheduleRepeating(Context context, ArrayList<JsonBusinessCard> cardList) {
        if (appContext == null) {
            appContext = context;
        }
        AlarmManager am = AlarmHelper.getAlarmManager(context);
        if (null != am) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10000, createListIntent(context, cardList));
        }
    }


    /**
     * A one-shot wakeup alarm due immediately, carrying one card under the single-card extra.
     */
    public static void scheduleSingle(Context context, JsonBusinessCard cardList) {
        if (appContext == null) {
            appContext = context;
        }
        AlarmHelper.getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), createSingleIntent(context, cardList));
    }

    /**
     * The list and single intents share a component, the action "alarm_action" and request code 0.
     * They therefore resolve to the same PendingIntent, and FLAG_UPDATE_CURRENT swaps in the
     * newest extras.
     */
    public static PendingIntent createListIntent(Context context, ArrayList<JsonBusinessCard> cardList) {
        Intent intent = new Intent(context, BusinessCardReceiver.class);
        intent.setAction("alarm_action");
        if (null != cardList) {
            intent.putExtra("businessCard", cardList);
            DebugLog.logError("businessCardIntent", cardList.size() + "");
        }
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent createSingleIntent(Context context, JsonBusinessCard card) {
        Intent intent = new Intent(context, BusinessCardReceiver.class);
        intent.setAction("alarm_action");
        if (null != card) {
            intent.putExtra("businessCardForSingle", card);
        }
        DebugLog.logError("businessCardIntent", card.id + "");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Callers must pass one of the listed screens, which is returned as an AsyncBaseActivity, or
     * else a BaseFragmentActivity; any other context fails the cast.
     */
    protected static Activity asActivity(Context ctx) {
        boolean bolean = ctx instanceof BusinessCardEdit  || ctx instanceof BusinessCardPerMain ||  ctx instanceof CameraForCards || ctx instanceof ImagesActivity  || ctx instanceof ContactCreate || ctx instanceof LeadsCreate;
        return !bolean ? (BaseFragmentActivity) ctx : (AsyncBaseActivity) ctx;
    }

    /**
     * Sends at most one card per call. A single-card extra takes precedence over a list extra, and
     * a missing card or lost network ends the whole batch through cancelSubmit.
     */
    public static void submitFromIntent(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!NetStatus.isNetworkConnected(context)) {
            cancelSubmit(context);
            return;
        }
        JsonBusinessCard businessCard = null;
        if (null != intent) {
            if (intent.hasExtra("businessCardForSingle")) {
                businessCard = intent.getParcelableExtra("businessCardForSingle");
            } else if (intent.hasExtra("businessCard")) {
                ArrayList<JsonBusinessCard> cardlist = intent.getParcelableArrayListExtra("businessCard");
                // Once the index passes the end, the batch stops. For example, with a list of 3
                // the fourth firing sees cardIndex 3, and since 3 <= 3 the card is null and
                // submitting is cancelled.
                if (null == cardlist || cardlist.size() <= cardIndex) {
                    businessCard = null;
                } else {
                    businessCard = cardlist.get(cardIndex);
                    cardIndex++;
                }
            }
        }
        if (null == businessCard) {
            cancelSubmit(context);
            return;
        }
        DebugLog.logError("businessCardId", businessCard.id + "...." + cardIndex);
        Url url;
        // Status 3 goes to the delete endpoint, which receives only the card's createAt timestamp.
        if (businessCard.getStatus() == 3) {
            // 删除
            url = new Url("/mobile/businesscard/card-holder-delete.action");
            url.putLong("createAt", businessCard.getTimeStamp());
        } else {
            url = new Url("/mobile/businesscard/card-holder-save.action");

            // A zero timestamp and empty text fields are left out, so the save request carries
            // only the filled fields. leadId and contactId are always sent.
            if (businessCard.getTimeStamp() != 0L) {
                url.putLong("createAt", businessCard.getTimeStamp());
            }
            if (!TextUtils.isEmpty(businessCard.getName())) {
                url.put("name", businessCard.getName());
            }
            if (!TextUtils.isEmpty(businessCard.getPinyin())) {
                url.put("pinyin", businessCard.getPinyin());
            }
            if (!TextUtils.isEmpty(businessCard.getPinyinShort())) {
                url.put("pinyinShort", businessCard.getPinyinShort());
            }
            if (!TextUtils.isEmpty(businessCard.getTel())) {
                url.put("tel", businessCard.getTel());
            }
            if (!TextUtils.isEmpty(businessCard.getMobile())) {
                url.put("mobile", businessCard.getMobile());
            }
            if (!TextUtils.isEmpty(businessCard.getEmail())) {
                url.put("email", businessCard.getEmail());
            }
            if (!TextUtils.isEmpty(businessCard.getCompany())) {
                url.put("company", businessCard.getCompany());
            }
            if (!TextUtils.isEmpty(businessCard.getCompanyPinYin())) {
                url.put("companyPinyin", businessCard.getCompanyPinYin());
            }
            if (!TextUtils.isEmpty(businessCard.getCompanyPinYinShort())) {
                url.put("companyPinyinShort", businessCard.getCompanyPinYinShort());
            }
            if (!TextUtils.isEmpty(businessCard.getPost())) {
                url.put("post", businessCard.getPost());
            }
            if (!TextUtils.isEmpty(businessCard.getAddress())) {
                url.put("address", businessCard.getAddress());
            }
            if (!TextUtils.isEmpty(businessCard.getZipCode())) {
                url.put("zipcode", businessCard.getZipCode());
            }
            if (!TextUtils.isEmpty(businessCard.getHomePage())) {
                url.put("homePage", businessCard.getHomePage());
            }
            url.putLong("leadId", businessCard.getLink_lead());
            url.putLong("contactId", businessCard.getLink_contact());
        }

        JsonResponseHandler<JsonActionResult> responseHandler = new JsonResponseHandler<JsonActionResult>(JsonActionResult.class);
        // The request is tied to the logged-in user's session from UserPrefs.
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 0);

        // Only cards with status 0 and an image path upload a picture. A non-empty cached copy
        // named by the digest of the path is preferred, and if the digest fails the original file
        // is used.
        if (businessCard.getStatus() == 0 && businessCard.getImageUrl() != null) {
            File file = new File(businessCard.getImageUrl());
            File f = null;
            Log.e("--文件名", businessCard.getImageUrl());
            try {
                String cacheName = CacheUtils.digest(businessCard.getImageUrl());
                String fileName = CacheManager.getInstance().getCacheDir() + "/" + cacheName;
                f = new File(fileName);
            } catch (Exception e) {
            }
            if (f != null && f.exists() && f.length() > 0) {
                file = f;

            }
            TimestampedJpgFileBody timestampedJpgFileBody = new TimestampedJpgFileBody(file,
                    BaseActivity.mimeTypeOf(file));
            request.multipartEntity = new MultipartEntity();
            request.multipartEntity.addPart("cardFile", timestampedJpgFileBody);
        }
        // The executor is picked to match the cast done by asActivity. The task id -1 and a
        // CardEditCallback holding this card receive the result.
        Activity actxt  = asActivity(context);
        AsyncExecutor async = null;
        if(actxt instanceof AsyncBaseActivity){
            async = (AsyncBaseActivity)context;
        }else {
            async = (BaseFragmentActivity)context;
        }
        async.startAsync(-1, new IpcResultTask(request), new CardEditCallback(context, context,  businessCard));

    }

    /**
     * The intent has no extras, yet it still matches the scheduled PendingIntent, because matching
     * ignores extras. This stops the repeating alarm and any pending single alarm.
     */
    public static void cancelSubmit(Context c) {
        submitting = false;
        cardIndex = 0;
        AlarmHelper.getAlarmManager(c).cancel(createListIntent(c, null));
    }
}
