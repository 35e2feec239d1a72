/*
 * Keeps the local private message database in step with the server. refreshPrivateMessages starts
 * a LatestChatsTask thread, which calls syncReplies for each unread conversation. syncReplies
 * fetches replies newer than the last stored message, saves the conversation and its messages, and
 * reloads the shared cachedPms list.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.Fragment.MessageFragment;
import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * 同步服务器数据
 */
public class PrivateMessageSync {

    /**
     * 刷新消息列表
     */
    public static void refreshPrivateMessages() {
        // Nothing is fetched while MessageFragment is showing or when the private message menu
        // item may not be shown.
        if (!MessageFragment.isShowing) {
            DebugLog.logError("pmVisible", "false");
            if (JsonMenuItem.canShow(ObjectMenuFragment.TYPE_PRIVATE_MESSAGE)) {
                long userId = 0;
                try {
                    // A uid that cannot be parsed leaves userId at 0, and the refresh still runs.
                    userId = Long.valueOf(UserPrefs.loadUser().getUid());
                } catch (Exception e) {

                }
                Context context = CacheManager.getInstance().getContext();
                if (context == null) {
                    DebugLog.logError("context", "==null");
                } else {
                    new Thread(new LatestChatsTask(context, userId)).start();
                }
            }
        }
    }

    /**
     * 查询消息最新的回复
     */
    public static void syncReplies(final JsonPM pm, Context context) {
        final Url url = new Url("/mobile/wx/peep-latest-reply.action");
        long latestId;
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
        // The helper is closed before the network call, so no database is held open while the
        // request waits.
        latestId = PrivateMessageDbHelper.getLastMessageId(helper.getWritableDatabase(), pm);
        helper.close();
        url.putLong("pmId", pm.id);
        // Without a stored message id, the request carries no "updated" value.
        if (latestId > 0) {
            url.putLong("updated", latestId);
        } else {
            url.remove("updated");
        }
        Request request = new Request(url,
                new JsonMessageHandler(JsonMessages.class, new TimeHeaderAdder(), context, pm, 0), UserPrefs.loadUser().getToken(),
                0);
        ((JsonMessageHandler) request.response).pm = pm;
        HttpConnectionUtils.executeRequest(request);
        // The response element is read as soon as executeRequest returns. A null element or an
        // empty message list writes nothing and leaves cachedPms as it was.
        JsonMessages responses = (JsonMessages) request.response.getElement();
        if (responses != null && !responses.messages.isEmpty()) {
            PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(context);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The conversation's lastTime comes from the last message in the response, for example
            // the third of three, before the conversation is saved.
            pm.lastTime = responses.messages.get(responses.messages.size() - 1).sendTime;
            dbHelper.savePm(database, pm, true);
            for (JsonMessage response : responses.messages)
                saveMessage(response, dbHelper, database);
            dbHelper.close();
            database.close();
            PrivateMessageDbHelper.cachedPms = PrivateMessageDbHelper.loadPmList(-1, context, true);
        }
    }

    /**
     * 保存数据库
     */
    public static void saveMessage(JsonMessage response, PrivateMessageDbHelper dbHelper, SQLiteDatabase database) {
        // Null messages are skipped.
        if (null != response) {
            dbHelper.saveMessage(database, response);
        }
    }
}
