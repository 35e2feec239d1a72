/*
 * Collects customize entries from a JSON response body into recordList and carries them, together
 * with a count, through a parcel after the base class's data. setJsonBody parses each object in
 * the customizes array through JsonWxCustomize.setJson and appends it; without that key the list
 * stays unchanged.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxCustomizes extends JsonBase{
    public ArrayList<JsonWxCustomize> recordList = new ArrayList<JsonWxCustomize>();
    /**
     * count is parcelled but not set by setJsonBody, so it stays 0 unless it is assigned from
     * within this package.
     */
    int count;

    public JsonWxCustomizes(){

    }
    /**
     * CREATOR below calls this package-private constructor to rebuild an instance from a parcel.
     */
    JsonWxCustomizes(Parcel in){
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(recordList);
        dest.writeInt(count);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // readArrayList replaces recordList with a new list, matching the writeList call in
        // writeToParcel.
        recordList = in.readArrayList(JsonWxCustomize.class.getClassLoader());
        count= in.readInt();
    }


    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("customizes")) {
            JSONArray cus = json.getJSONArray("customizes");
            for (int i = 0; i < cus.length(); i++) {
                JsonWxCustomize r = new JsonWxCustomize();
                r.setJson(cus.getJSONObject(i));
                recordList.add(r);
            }
        }
    }
    public static final Parcelable.Creator<JsonWxCustomizes> CREATOR =new Parcelable.Creator<JsonWxCustomizes>() {
        @Override
        public JsonWxCustomizes createFromParcel(Parcel source) {
            return new JsonWxCustomizes(source);
        }

        @Override
        public JsonWxCustomizes[] newArray(int size) {
            return new JsonWxCustomizes[size];
        }
    };
}
