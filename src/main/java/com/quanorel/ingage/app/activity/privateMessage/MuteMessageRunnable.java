/*
 * Sends a mute request for one conversation to /mobile/wx/mute.action with the pm id, the action
 * and the user's token. It clears the matching preference entry once the server confirms. The HTTP
 * call runs synchronously inside run().
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

final class MuteMessageRunnable implements Runnable {
    final long pmId;
    final int action;
    final SharedPreferences preferences;

    MuteMessageRunnable(long pmiId, int number, SharedPreferences prefs) {
        pmId = pmiId;
        action = number;
        preferences = prefs;
    }

    @Override
    public void run() {
        Url url = new Url("/mobile/wx/mute.action");
        url.putLong("pmId", pmId);
        url.putInt("action", action);
        Request request = new Request(url,
                new ResponseHandler(JsonActionResult.class),
                UserPrefs.loadUser().getToken(), 0);
        String response = HttpConnectionUtils.executeRequest(request);
        // The entry keyed by the pm id is removed only if the reply is non-empty, the result is OK
        // and the stored action still equals this one, so a different action stored in the
        // meantime is kept. With no stored value the default 0 matches only action 0.
        if (!TextUtils.isEmpty(response) && ((JsonActionResult) request.response.getElement()).isResultOk() && preferences.getInt("" + pmId, 0) == action) {
            preferences.edit().remove("" + pmId).commit();
        }
    }
}
