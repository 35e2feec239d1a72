/*
 * Parses the "result" array of a lead conversion response into JsonIdValue items and lists them as
 * titled elements through getList. The Parcel carries leadResults and partakeStatuses after the
 * JsonEntities state. setJsonBody fills only leadResults, so the parse leaves partakeStatuses as
 * its empty initial list and statusNamesString as null.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvertLeadResults extends JsonEntities {


    public ArrayList<JsonIdValue> leadResults = new ArrayList<JsonIdValue>();
    public ArrayList<JsonAccountPartake> partakeStatuses = new ArrayList<JsonAccountPartake>();
    public String statusNamesString;

    public JsonConvertLeadResults() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(leadResults);
        dest.writeList(partakeStatuses);

    }

    public void readParcel(Parcel source) {
        // readList appends to the lists that the field initializers created, in the order they
        // were written.
        super.readParcel(source);
        source.readList(leadResults, JsonIdName.class.getClassLoader());
        source.readList(partakeStatuses, JsonAccountPartake.class.getClassLoader());
    }

    JsonConvertLeadResults(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonConvertLeadResults> CREATOR = new Parcelable.Creator<JsonConvertLeadResults>() {

        public JsonConvertLeadResults createFromParcel(Parcel in) {
            return new JsonConvertLeadResults(in);
        }

        public JsonConvertLeadResults[] newArray(int size) {
            return new JsonConvertLeadResults[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        JSONObject mJsonObject;
        if (body.has("result")) {
            // getJSONArray throws JSONException if result is not an array, and getJSONObject does
            // the same for an entry that is not an object; that ends the loop, and items added
            // earlier are kept.
            JSONArray array = body.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                mJsonObject = array.getJSONObject(i);
                JsonIdValue jsonIdValue = new JsonIdValue();
                jsonIdValue.setJson(mJsonObject);
                leadResults.add(jsonIdValue);
            }
        }

    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Returns a new list of the same objects, typed as JsonElementTitle.
        ArrayList<JsonElementTitle> mList = new ArrayList<JsonElementTitle>();
        mList.addAll(leadResults);
        return mList;
    }
}
