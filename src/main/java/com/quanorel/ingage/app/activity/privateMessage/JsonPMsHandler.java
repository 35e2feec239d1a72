/*
 * Parses a server reply into a JsonPMs conversation list. For the signed-in user, it publishes the
 * list as element at once and saves it on a new thread through PMsSaveRunnable, so element exists
 * before the save finishes.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPMsHandler<AfterAction> extends JsonResponseHandler<AfterAction> {
    Context context;
    public long userId;

    public JsonPMsHandler(Class cls, Transformer<JsonElement, AfterAction> trans) {
        super(cls, trans);
    }

    /**
     * No transformer is given; context is kept only for the save thread.
     */
    public JsonPMsHandler(Class cls, Context context) {
        this(cls, (Transformer) null);
        this.context = context;
    }

    @Override
    public void parseElement(Object body, Class cls) {
        try {
            JSONObject json = (JSONObject) body;
            JsonPMs jsonPMs = new JsonPMs();
            jsonPMs.userId = this.userId;
            jsonPMs.setJson(json);
            if (this.userId == UserPrefs.loadUser().getUidAsLong()) {
                // The save thread reads context and userId from this handler when it runs. Calling
                // releaseContext or changing userId before then changes what it writes with.
                new Thread(new PMsSaveRunnable(this, jsonPMs)).start();
                this.element = jsonPMs;
            }
        } catch (JSONException e) {
            DebugLog.logError("json parse", e.toString());
            createErrorElement(1);
        }
    }

    public void releaseContext() {
        this.context = null;
    }
}
