/*
 * Envelope that holds one JsonAccount. setJsonBody builds a fresh account from the body object it
 * is handed. The parcel methods carry that account as a nested Parcelable after the JsonBase
 * fields. getDuplicateItems forwards to the account, and returns null while none has been parsed
 * or read.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccountDec extends JsonBase implements DuplicateItemsProvider{

    private JsonAccount jsonAccount;

    public JsonAccountDec() {

    }

    JsonAccountDec(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void setJson(JSONObject jobj) throws JSONException {
        super.setJson(jobj);
    }
    
    /**
     * Each call replaces any earlier account instead of updating it.
     */
    @Override
    protected void setJsonBody(JSONObject jobj) throws JSONException {
        jsonAccount = new JsonAccount();
        jsonAccount.setJson(jobj);
    }

    public JsonAccount getJsonAccount() {
        return jsonAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(jsonAccount, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // Uses JsonAccount's class loader so the nested parcelable can be rebuilt; a null account
        // written by writeParcelable reads back as null.
        jsonAccount = source.readParcelable(JsonAccount.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonAccountDec> CREATOR = new Parcelable.Creator<JsonAccountDec>() {
        public JsonAccountDec createFromParcel(Parcel in) {
            return new JsonAccountDec(in);
        }

        public JsonAccountDec[] newArray(int size) {
            return new JsonAccountDec[size];
        }
    };
    @Override
    public String getDuplicateItems() {
        if(null ==jsonAccount){
            return null ;
        }else{
            return jsonAccount.getDuplicateItems(); 
        }
    }
   
}
