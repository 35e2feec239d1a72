/*
 * Parses a server reply into one conversation's messages and saves them in the background.
 * parseElement builds JsonMessages from the JSON body, sets each message's hasRead to flag, and
 * reads the played status of type 3 messages from the local database. It records the last sendTime
 * on pm, then starts a MessageSaveRunnable thread before publishing the list as element. That
 * thread reads context and pm from this handler when it runs.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessageHandler<AfterAction> extends JsonResponseHandler<AfterAction> {
    public int flag;
    Context context;
    public JsonPM pm;

    public JsonMessageHandler(Class cls, Transformer<JsonElement, AfterAction> trans) {
        super(cls, trans);
    }

    public JsonMessageHandler(Class cls, Transformer<JsonElement, AfterAction> trans, Context context, JsonPM pm, int flag) {
        this(cls, trans);
        this.context = context;
        this.pm = pm;
        this.flag = flag;
    }

    @Override
    public void parseElement(Object body, Class cls) {
        try {
            // The body must be a JSONObject; any other type throws here, outside the JSONException
            // catch.
            JSONObject json = (JSONObject) body;
            JsonMessages jsonMessages = new JsonMessages();
            jsonMessages.setJson(json);
            if (!jsonMessages.messages.isEmpty()) {
                // The last entry in list order is used: send times 10, 20, 30 give lastTime 30.
                this.pm.lastTime = jsonMessages.messages.get(jsonMessages.messages.size() - 1).sendTime;
                for (JsonMessage jsonMessage : jsonMessages.messages) {
                    jsonMessage.hasRead = this.flag;
                    if (jsonMessage.type == 3) {
                        // Each type 3 message opens and closes its own helper, built on the
                        // CacheManager context rather than the context field.
                        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(CacheManager.getInstance().getContext());
                        jsonMessage.played = dbHelper.getPlayedStatus(dbHelper.getWritableDatabase(), this.pm.id, jsonMessage.messageId);
                        dbHelper.close();
                    }
                }
            }
            if (!jsonMessages.messages.isEmpty()) {
                new Thread(new MessageSaveRunnable(this, jsonMessages)).start();
            }
            this.element = jsonMessages;
        } catch (JSONException e) {
            DebugLog.logError("json parse", e.toString());
            createErrorElement(1);
        }
    }

    /**
     * Nulling context before the save thread has run leaves that thread a null context for its
     * helper.
     */
    public void releaseContext() {
        this.context = null;
    }
}
