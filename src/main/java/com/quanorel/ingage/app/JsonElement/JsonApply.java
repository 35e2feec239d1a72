/*
 * Holds one approval record parsed from server JSON: its result code, times, the user it belongs
 * to, an opinion and nested sign approvals. It also carries these through parcels. setJson fills
 * them after the superclass parse, falling back between several keys for the time and the user.
 * The static getResultString methods turn a result code into a label from app resources, and
 * toString yields a lowercase pinyin key.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批的实体类
 */

public class JsonApply extends JsonElementTitle {

    /**
     * 审批的状态
     */
    public int result;

    /**
     * 申请的的时间
     */
    public long approvalTime;

    /**
     * 申请人
     */
    public JsonUser user;

    /**
     * 审批的意见
     */
    public String opinion;

    /**
     * 获取审核的时间
     */
    public long updateAt;

    /**
     * Filled by setJson, which appends to it, and carried through parcels as a list of
     * JsonSignApproval.
     */
    public ArrayList<JsonSignApproval> signApprovals = new ArrayList<JsonSignApproval>();

    public JsonApply() {
        super();
    }

    public static final Parcelable.Creator<JsonApply> CREATOR = new Parcelable.Creator<JsonApply>() {
        public JsonApply createFromParcel(Parcel in) {
            return new JsonApply(in);
        }

        public JsonApply[] newArray(int size) {
            return new JsonApply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Field order here must match readParcel exactly: updateAt, user, result, approvalTime,
        // opinion, signApprovals.
        out.writeLong(this.updateAt);
        out.writeParcelable(user, flags);
        out.writeInt(this.result);
        out.writeLong(this.approvalTime);
        out.writeString(this.opinion);
        out.writeList(this.signApprovals);
    }

    ;

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.updateAt = in.readLong();

        this.user = (JsonUser) in.readParcelable(JsonUser.class.getClassLoader());
        this.result = in.readInt();
        this.approvalTime = in.readLong();
        this.opinion = in.readString();
        this.signApprovals = in.readArrayList(JsonSignApproval.class
                .getClassLoader());
    }

    JsonApply(Parcel in) {
        readParcel(in);
    }

    @Override
    public String toString() {
        // Uses the stored pinyin when present; otherwise it converts name to lowercase pinyin on
        // every call.
        String pinyin = TextUtils.isEmpty(this.pinyin) ? PinyinUtil
                .toPinyinLower(this.name) : this.pinyin;
        return pinyin;
    }

    public static String getResultString(Context context,
                                         int resultStatus) {
        String str = "";
        // Code -1 gives an empty string, and 0, 1 and 5 map to their own labels. Any other code,
        // including the -2 that setJson sets when "result" is absent, gets the created label.
        switch (resultStatus) {
            case -1:
                str = "";
                break;
            case 0:
                str = LabelUtils.getLabelFromApp(R.string.reject_action);
                break;
            case 1:
                str = LabelUtils.getLabelFromApp(R.string.agree);
                break;
            case 5:
                str = LabelUtils.getLabelFromApp(R.string.cancel_the_approval);
                break;
            default:
                str = LabelUtils.getLabelFromApp(R.string.created_approval);
                break;
        }
        return str;
    }

    public static String getResultString(Context context,
                                         int resultStatus, Boolean isFinish) {
        String str = "";
        switch (resultStatus) {
            case -1:
                str = "";
                break;
            case 0:
                str = LabelUtils.getLabelFromApp(R.string.reject_action);
                break;
            case 1:
                // Only code 1 consults isFinish, choosing the pass label when true and the agree
                // label otherwise. A null isFinish throws NullPointerException here on unboxing.
                if (isFinish)
                    str = LabelUtils.getLabelFromApp(R.string.approval_pass);
                else
                    str = LabelUtils.getLabelFromApp(R.string.agree);
                break;
            case 5:
                str = LabelUtils.getLabelFromApp(R.string.cancel_the_approval);
                break;
            default:
                str = LabelUtils.getLabelFromApp(R.string.created_approval);
                break;
        }
        return str;
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        super.setJson(jsonObject);

        this.result = jsonObject.optInt("result");
        // A missing "result" becomes -2, kept apart from the 0 that optInt would otherwise give,
        // which maps to the reject label.
        if (!jsonObject.has("result")) {
            this.result = -2;
        }
        // updateAt prefers "updatedAt", then "createdAt", then "approvalTime" if it is still 0.
        // For example, JSON with only approvalTime 500 gives updateAt 500, and so does updatedAt 0
        // with approvalTime 500.
        if (jsonObject.has("updatedAt")) {
            this.updateAt = jsonObject.optLong("updatedAt");
        } else if (jsonObject.has("createdAt")) {
            this.updateAt = jsonObject.optLong("createdAt");
        }
        if (this.updateAt == 0)
            this.updateAt = jsonObject.optLong("approvalTime");
        // The user comes from "createdBy" when that is an object, otherwise from "approvalUser".
        // With neither, user keeps its current value.
        JSONObject userJson = jsonObject.optJSONObject("createdBy");
        if (userJson != null) {
            this.user = new JsonUser();
            user.setJson(userJson);
        } else {
            JSONObject userAssinedJson = jsonObject
                    .optJSONObject("approvalUser");
            if (userAssinedJson != null) {
                this.user = new JsonUser();
                user.setJson(userAssinedJson);
            }
        }

        if (jsonObject.has("approvalTime")) {
            this.approvalTime = jsonObject.optLong("approvalTime");
        }
        if (jsonObject.has("opinion")) {
            this.opinion = jsonObject.optString("opinion");
        }
        // Each element is parsed by a new JsonSignApproval and appended, so calling setJson twice
        // adds the entries again.
        if (jsonObject.has("signApprovals")) {
            JSONArray priceArray = jsonObject.optJSONArray("signApprovals");
            if (priceArray != null) {
                for (int i = 0; i < priceArray.length(); i++) {
                    JSONObject obj = priceArray.optJSONObject(i);
                    JsonSignApproval item = new JsonSignApproval();
                    item.setJson(obj);
                    this.signApprovals.add(item);
                }
            }
        }
    }
}
