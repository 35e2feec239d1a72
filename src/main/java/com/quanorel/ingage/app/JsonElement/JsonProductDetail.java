/*
 * Extends the detail record with product attachments and image links. setJsonBody parses fileList
 * entries into JsonResource objects and urls entries into three-string arrays, then hands the same
 * JSON to the superclass. The parcel methods carry the extra fields after the superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonProductDetail extends JsonDetail {

    public ArrayList<JsonResource> files = new ArrayList<JsonResource>();
    public long opportunityProductId;
    public ArrayList<String[]> urls = new ArrayList<String[]>();
    public boolean canRemove = false;

    public JsonProductDetail() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    };

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // Entries are appended to the existing lists rather than replacing them, so parsing twice
        // duplicates them.
        if (jsonObject.has("fileList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("fileList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                JsonResource item = new JsonResource();
                item.setJson(json);
                files.add(item);
            }
        }
        if (jsonObject.has("urls")) {
            JSONArray jsonArray = jsonObject.getJSONArray("urls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // Each array holds spicUrl, lpicUrl and url in that fixed order. A missing key
                // becomes "" rather than null.
                String[] result = new String[] { json.optString("spicUrl"), json.optString("lpicUrl"),
                        json.optString("url") };
                urls.add(result);
            }
        }
        // The superclass body is parsed after the lists, so any exception it throws comes after
        // they are already filled.
        super.setJsonBody(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(files);
        dest.writeLong(opportunityProductId);
        // Each url array is written as a list element; readParcel reads it back at the same
        // position after opportunityProductId.
        dest.writeList(urls);
        dest.writeInt(canRemove ? 1 : 0);
    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        in.readList(files, JsonFile.class.getClassLoader());
        opportunityProductId = in.readLong();
        in.readList(urls, String.class.getClassLoader());
        canRemove = in.readInt() == 1;
    };

    public static final Parcelable.Creator<JsonProductDetail> CREATOR = new Creator<JsonProductDetail>() {
        @Override
        public JsonProductDetail createFromParcel(Parcel source) {
            JsonProductDetail product = new JsonProductDetail(source);
            return product;
        }

        @Override
        public JsonProductDetail[] newArray(int size) {
            return new JsonProductDetail[size];
        }
    };

    JsonProductDetail(Parcel in) {
        readParcel(in);
    }
}
