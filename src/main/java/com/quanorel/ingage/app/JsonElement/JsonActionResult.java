/*
 * Holds the outcome of an action request: a message text, a "pmId" value, and the strings from a
 * "mustList" array. Only text and pm_id are written to and read from the Parcel, after the
 * JsonBase data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonActionResult extends JsonBase {

    public JsonActionResult() {
        super();
    }

    public JsonActionResult(Parcel source) {
        super();
        readParcel(source);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // Reads text then pm_id, matching the order writeToParcel uses.
        text = source.readString();
        pm_id = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeLong(pm_id);
    }

    public String text;
    public long pm_id;
    public ArrayList<String> addMustList = new ArrayList<String>();
    public String mustList;

    public static final Creator<JsonActionResult> CREATOR = new Creator<JsonActionResult>() {

        @Override
        public JsonActionResult createFromParcel(Parcel source) {
            return new JsonActionResult(source);
        }

        @Override
        public JsonActionResult[] newArray(int size) {
            return new JsonActionResult[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if(json.has("mustList")){
            JSONArray paramArray = json.getJSONArray("mustList");
            for(int i=0;i<paramArray.length();i++){
                // The cast requires every element to be a JSON string; a number or object here
                // throws ClassCastException.
                addMustList.add((String) paramArray.get(i));
            }
        }
        // Falls back to "data" when "text" is missing or empty. Example: {"data":"ok"} gives text
        // "ok".
        text = json.optString("text");
        if (TextUtils.isEmpty(text))
            text = json.optString("data");
        // optLong gives 0 when "pmId" is absent.
        pm_id = json.optLong("pmId");
    }

}
