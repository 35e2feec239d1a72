/*
 * Models a saved filter with a name, a count, a conditions string and two flag values. setJson
 * fills it from JSON, and writeToParcel and readParcel move it through a Parcel in the same order,
 * after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFilter extends JsonElementTitle implements DuplicateItemsProvider {

    public String name;
    public int count;
    public String conditions;

    //是否是我的
    public long isMy;
    //系统定义标志
    public long systemFlg=0;

    public JsonFilter() {
    }

    /**
     * Builds a filter in memory with only a name and id; the other fields keep their defaults.
     */
    public JsonFilter(String name, long id) {
        super();
        this.name = name;
        this.id = id;
    }

    JsonFilter(Parcel source) {
        readParcel(source);
    }

    public static final Parcelable.Creator<JsonFilter> CREATOR = new Parcelable.Creator<JsonFilter>() {

        @Override
        public JsonFilter createFromParcel(Parcel source) {
            return new JsonFilter(source);
        }

        @Override
        public JsonFilter[] newArray(int size) {
            return new JsonFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        super.writeToParcel(parcel, arg1);
        // This order must match readParcel: id, name, count, conditions, isMy, systemFlg.
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeInt(count);
        parcel.writeString(conditions);
        parcel.writeLong(isMy);
        parcel.writeLong(systemFlg);


    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        id = source.readLong();
        name = source.readString();
        count = source.readInt();
        conditions = source.readString();
        isMy = source.readLong();
        systemFlg=source.readLong();
    }

    @Override
    public void setJson(JSONObject jo) throws JSONException {
        // Fields read after this call override anything the superclass assigned for the same keys,
        // including id; absent keys become 0 or "".
        super.setJson(jo);
        id = jo.optLong("id");
        name = jo.optString("name");
        count = jo.optInt("count");
        conditions = jo.optString("conditions");
        isMy = jo.optLong("isMy");
        systemFlg=jo.optLong("systemFlg");

    }

    @Override
    public String getDuplicateItems() {
        // Reports null.
        return null;
    }

}
