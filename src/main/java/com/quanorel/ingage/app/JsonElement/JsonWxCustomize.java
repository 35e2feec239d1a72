/*
 * Holds an id and a name parsed from a JSON object and moved through a parcel. writeToParcel and
 * readParcel carry only these two values and skip the base class's data, so nothing else stored by
 * the base class is carried across a parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWxCustomize extends JsonElementTitle{


    public  JsonWxCustomize(){

    }

    public JsonWxCustomize(Parcel source) {
        readParcel(source);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public void readParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // optLong and optString give 0 and an empty string when the keys are missing.
        id = json.optLong("id");
        name = json.optString("name");
    }

    public static final Parcelable.Creator<JsonWxCustomize> CREATOR = new Parcelable.Creator<JsonWxCustomize>() {
        public JsonWxCustomize createFromParcel(Parcel source) {
            return new JsonWxCustomize(source);
        }

        public JsonWxCustomize[] newArray(int size) {
            return new JsonWxCustomize[size];
        }
    };

}
