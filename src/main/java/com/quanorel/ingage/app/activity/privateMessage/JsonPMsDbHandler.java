/*
 * Parses a server reply into a JsonPMs conversation list. When the reply is for the signed-in
 * user, it writes the list to the local database on the calling thread before publishing it as
 * element. userId must be set before parseElement, because it is copied onto the list and compared
 * with the stored user's uid.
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

public class JsonPMsDbHandler<AfterAction> extends JsonResponseHandler<AfterAction> {
    private Context context;
    public long userId;

    public JsonPMsDbHandler(Class cls, Transformer<JsonElement, AfterAction> trans) {
        super(cls, trans);
    }

    public JsonPMsDbHandler(Class cls, Context context) {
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
            // For any other userId nothing is saved and element is not assigned here. A userId
            // left at 0 matches only a uid of 0.
            if (this.userId == UserPrefs.loadUser().getUidAsLong()) {
                PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(this.context);
                jsonPMs.saveToDatabase(dbHelper, this.userId);
                dbHelper.close();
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
