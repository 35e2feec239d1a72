/*
 * One tenant entry with an id, a name, a token and a type code, filled from JSON or a parcel. The
 * parcel methods write and read the four fields, after the base state, in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTenant extends JsonElementTitle {
    public String token;
    public int type;

    public JsonTenant() {

    }

    public static final Creator<JsonTenant> CREATOR = new Creator<JsonTenant>() {

        @Override
        public JsonTenant createFromParcel(Parcel source) {
            return new JsonTenant(source);
        }

        @Override
        public JsonTenant[] newArray(int size) {
            return new JsonTenant[size];
        }

    };

    JsonTenant(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(token);
        dest.writeInt(type);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        this.id = source.readLong();
        this.name = source.readString();
        this.token = source.readString();
        this.type = source.readInt();
    }

    @Override
    public void setJson(JSONObject obj) throws JSONException {
        super.setJson(obj);
        // optLong and optString give 0 and "" for missing keys, so a partial object still parses.
        this.id = obj.optLong("id");
        this.name = obj.optString("name");
        this.token = obj.optString("token");
        // type changes only when the key is present and otherwise keeps its current value (0 on a
        // new instance). optInt gives 0 for values that are not numeric.
        if (obj.has("type")) {
            this.type = obj.optInt("type");
        }
    }

    @Override
    public void setTitle(String s) {
        super.setTitle(s);
    }
}
