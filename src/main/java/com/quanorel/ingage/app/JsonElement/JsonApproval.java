/*
 * Holds one approval record parsed from a JSON object and passes it between Android components as
 * a Parcelable. setJson fills the fields from JSON, building two nested JsonUser objects for
 * applicant and approver. writeToParcel and readParcel copy the same fields in one fixed order
 * after the superclass's own data. The Parcel constructor, used by CREATOR, simply delegates to
 * readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

// 审批实体
public class JsonApproval extends JsonElementTitle {
    public static final Parcelable.Creator<JsonApproval> CREATOR = new Parcelable.Creator<JsonApproval>() {

        @Override
        public JsonApproval createFromParcel(Parcel source) {
            return new JsonApproval(source);
        }

        @Override
        public JsonApproval[] newArray(int size) {
            return new JsonApproval[size];
        }

    };
    public String name; // 审批名称
    public int status; //审批状态，已取消为4
    public String isCounterSigner;
    public JsonUser applicant;  //申请人
    public JsonUser approver;  //审批人
    public long date;


    public JsonApproval() {
    }

    public JsonApproval(Parcel source) {
        readParcel(source);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        id = json.getLong("id");
        // Prefers "status" over "approvalResult". If neither key exists, status keeps its previous
        // value, which is 0 on a new object.
        if (json.has("status"))
            status = json.optInt("status");
        else if (json.has("approvalResult"))
            status = json.optInt("approvalResult");
        name = json.getString("name");
        if (json.has("isCounterSigner")) {
            isCounterSigner = json.optString("isCounterSigner");
        }
        if (json.has("applicant")) {
            applicant = new JsonUser();
            applicant.setJson(json.getJSONObject("applicant"));
        }
        if (json.has("approver")) {
            approver = new JsonUser();
            approver.setJson(json.getJSONObject("approver"));
        }
        // optLong yields 0 when "time" is absent.
        date = json.optLong("time");
        // Runs after the status keys so that a cancelFlg of 1 overrides them. For example, status
        // 2 with cancelFlg 1 ends as 4, while any other cancelFlg leaves status untouched.
        if (json.has("cancelFlg")) {
            int cancelFlg = json.optInt("cancelFlg");
            if (cancelFlg == 1) {
                status = 4;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readParcel exactly, since a Parcel is read back by position.
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(isCounterSigner);
        dest.writeParcelable(applicant, flags);
        dest.writeParcelable(approver, flags);
        dest.writeLong(date);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        id = source.readLong();
        status = source.readInt();
        name = source.readString();
        isCounterSigner = source.readString();
        applicant = source.readParcelable(JsonUser.class.getClassLoader());
        approver = source.readParcelable(JsonUser.class.getClassLoader());
        date = source.readLong();
    }

}
