/*
 * Holds one activity type with parallel arrays of key/num counters, parsed from JSON and passed
 * through a Parcel. count records how many pairs keys and nums hold. Parcelling writes both arrays
 * only when count is positive, and readParcel sizes them from that count before it reads them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonActivityCount extends JsonElementTitle {
    public long typeId = 0l;
    /**
     * keys[i] and nums[i] form one pair; both arrays have length count once setJson has run on a
     * "counts" array.
     */
    public long[] keys;
    public int[] nums;
    public int count = 0;
    /**
     * Not set from JSON; it travels only through the Parcel as 1 or 0.
     */
    public boolean selected = false;
    public String typeName;

    public JsonActivityCount() {
    }

    JsonActivityCount(Parcel source) {
        readParcel(source);
    }

    public static final Parcelable.Creator<JsonActivityCount> CREATOR = new Creator<JsonActivityCount>() {
        @Override
        public JsonActivityCount createFromParcel(Parcel source) {
            return new JsonActivityCount(source);
        }

        @Override
        public JsonActivityCount[] newArray(int size) {
            return new JsonActivityCount[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selected ? 1 : 0);
        dest.writeLong(typeId);
        dest.writeString(typeName);
        dest.writeInt(count);
        // With count 0 no arrays are written, so an unparcelled copy keeps keys and nums as null,
        // not as empty arrays.
        if (count > 0) {
            dest.writeLongArray(keys);
            dest.writeIntArray(nums);
        }
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        selected = source.readInt() == 1;
        typeId = source.readLong();
        typeName = source.readString();
        count = source.readInt();
        if (count > 0) {
            // Arrays are allocated at the parcelled length because readLongArray and readIntArray
            // fill a preallocated array, which must match the written length.
            keys = new long[count];
            nums = new int[count];
            source.readLongArray(keys);
            source.readIntArray(nums);
        }
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        // Does not call super.setJson; the inherited id is copied from typeId so both hold the
        // "id" value.
        typeId = json.optLong("id");
        id = typeId;
        typeName = json.optString("name");
        JSONArray array = json.optJSONArray("counts");
        // Without a "counts" array, count, keys and nums keep their current values. Example:
        // [{"key":1,"num":3},{"key":2,"num":5}] gives keys {1,2}, nums {3,5} and count 2.
        if (array != null) {
            keys = new long[array.length()];
            nums = new int[array.length()];
            count = array.length();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                long key = object.optLong("key");
                int num = object.optInt("num");
                keys[i] = key;
                nums[i] = num;
            }
        }
    }
}
