/*
 * Runs off the main thread to fetch the current user's latest conversations, then pulls new
 * replies for each conversation with unread messages. The request runs and its parsed JsonPMs
 * element is read back right away. The cached conversation list is then reloaded from the
 * database, and PrivateMessageSync.syncReplies is called once per unread conversation.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

final class LatestChatsTask implements Runnable {

    final Context context;
    final long lastId;

    LatestChatsTask(Context context, long lastId) {
        this.context = context;
        this.lastId = lastId;
    }

    @Override
    public void run() {
        Url url = new Url("/mobile/wx/latest-chats.action");
        long latestTime = AppContext.getInstance().getPreferences()
                .getLong(AppConstants.latestPmTimeKey(UserPrefs.loadUser().getUidAsLong()), 0);
        // The stored time is kept per user; when none is saved it reads as 0, and the request then
        // carries no "updated" parameter.
        if (latestTime > 0) {
            url.putLong("updated", latestTime);
        } else {
            url.remove("updated");
        }
        // Size is Integer.MAX_VALUE, so no page limit is requested.
        url.putInt("size", Integer.MAX_VALUE);
        JsonPMsDbHandler handler = new JsonPMsDbHandler(JsonPMs.class, context);
        handler.userId = lastId;
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        HttpConnectionUtils.executeRequest(request);
        JsonPMs element = (JsonPMs) request.response.getElement();
        ArrayList pms = new ArrayList();
        for (JsonPM pm : element.messages) {
            if (pm.unreadCount > 0) {
                pms.add(pm);
            }
        }
        PrivateMessageDbHelper.cachedPms = PrivateMessageDbHelper.loadPmList(-1, context, true);
        for (JsonPM pm : (ArrayList<JsonPM>) pms) {
            PrivateMessageSync.syncReplies(pm, context);
        }
    }
}
