/*
 * Holds one win/lose case record parsed from a JSON object and lets it travel between Android
 * components as a Parcelable. setJson fills the base fields first, then the id, name, creation
 * time, reason code and a money string. writeToParcel and readParcel handle the same values in the
 * same order after the base class's own data, so both methods must be changed together when a
 * field is added.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWinLoseCase extends JsonElementTitle {

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        id = json.optLong("id");
        name = json.optString("name");
        createdAt = json.optLong("createdAt");
        reason = json.optLong("reason");
        // The money value is formatted once here, so the parcel carries the already formatted
        // string and readParcel does not format it again.
        money = ItemValueFormatter.formatGroupedDefault(json.optString("money"));
    }
    public long id;
    public String name;
public long  createdAt;
    public long reason;
    public String money;

    public JsonWinLoseCase(Parcel in) {
        readParcel(in);
    }


    public JsonWinLoseCase() {

    }

    public static final Parcelable.Creator<JsonWinLoseCase> CREATOR = new Parcelable.Creator<JsonWinLoseCase>() {
        public JsonWinLoseCase createFromParcel(Parcel source) {
            return new JsonWinLoseCase(source);
        }

        public JsonWinLoseCase[] newArray(int size) {
            return new JsonWinLoseCase[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(createdAt);
        dest.writeLong(reason);
        dest.writeString(money);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        id = in.readLong();
        name = in.readString();
        createdAt = in.readLong();
        reason = in.readLong();
        money = in.readString();
    }


}
