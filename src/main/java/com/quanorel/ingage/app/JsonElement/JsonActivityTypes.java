/*
 * Parses a server "types" array into three parallel string arrays, one entry per type, and carries
 * them across Android parcels. setJsonBody fills the arrays at matching indexes, so
 * typeStrings[i], typeKeys[i] and typeCategories[i] describe the same type. writeToParcel and
 * readParcel must keep the same array order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonActivityTypes extends JsonBase {
    /**
     * Starts empty rather than null, so callers can read length before any JSON has been parsed.
     * Index i lines up with the other two arrays.
     */
    public String[] typeStrings = new String[0];
    public String[] typeKeys = new String[0];
    public String[] typeCategories = new String[0];

    /**
     * Category codes as strings, in the form stored in typeCategories.
     */
    public static final String CATEGORIES_DEFAULT = "-11";//默认
    public static final String CATEGORIES_SIGN_IN = "11";//拜访
    public static final String CATEGORIES_SIGN_MEMO = "12";//备忘录
    public static final String CATEGORIES_SIGN_CALL = "13";//电话
    public static final String CATEGORIES_SIGN_MAIL = "14";//邮件


    public JsonActivityTypes() {
        super();
    }
    public static final Parcelable.Creator<JsonActivityTypes> CREATOR =
            new Parcelable.Creator<JsonActivityTypes>() {
                public JsonActivityTypes createFromParcel(Parcel in) {
                    return new JsonActivityTypes(in);
                }

                public JsonActivityTypes[] newArray(int size) {
                    return new JsonActivityTypes[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeStringArray(this.typeStrings);
        out.writeStringArray(this.typeKeys);
        out.writeStringArray(this.typeCategories);
    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.typeStrings = in.createStringArray();
        this.typeKeys = in.createStringArray();
        this.typeCategories = in.createStringArray();
    }

    JsonActivityTypes(Parcel in) {
        readParcel(in);
    }

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // When "types" is absent, the arrays keep their previous contents. "name" and "id" are
        // required and throw JSONException if missing. A missing "category" becomes an empty
        // string through optString.
        if (jsonObject.has("types")) {
            JSONArray priceArray = jsonObject.getJSONArray("types");
            typeStrings = new String[priceArray.length()];
            typeKeys = new String[priceArray.length()];
            typeCategories = new String[priceArray.length()];
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject obj = priceArray.getJSONObject(i);
                typeStrings[i] = obj.getString("name");
                typeKeys[i] = obj.getString("id");
                typeCategories[i] = obj.optString("category");
            }
        }
    }

}
