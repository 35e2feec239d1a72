/*
 * Models one contact row. setJson copies JSON fields into public fields and fills pinyin from the
 * name when the JSON lacks it. writeToParcel and readParcel carry the same fields through a Parcel
 * in one fixed order, after the superclass state. CREATOR rebuilds instances from a Parcel, and
 * getDuplicateItems hands the raw duplicateItems string to DuplicateItemsProvider callers.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContact extends JsonElementTitle implements DuplicateItemsProvider {
    public String mobile;
    public String tel;
    public String accountName;
    public String post;
    public long oppContactId;
    public boolean mainFlg;
    public long roleId;
    public int delFlg;
    public int isCreateAccount;
    public String address;
    public boolean fromOpportunity;
    /**
     * Never read from JSON; it only survives through the Parcel.
     */
    public boolean is_selected = false;
    public String phone;
    /**
     * Filled from the JSON key "selected", not from a key with its own name; optInt gives 0 when
     * that key is missing or not numeric.
     */
    public int contactRelatedToAccount = 0;

    public JsonContact() {
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        name = json.optString("name");
        this.toString = name;
        // optString returns an empty string for a missing key, and then id is left unchanged; a
        // numeric id such as 42 comes back as "42" and parses to 42L, while non-numeric text makes
        // Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(json.optString("id"))) {
            id = Long.valueOf(json.optString("id"));
        }
        accountName = json.optString("accountName");
        tel = json.optString("tel");
        mobile = json.optString("mobile");
        // A present pinyin key wins even when its value is empty; toString() then falls back to
        // converting the name.
        if (json.has("pinyin")) {
            pinyin = json.optString("pinyin");
        } else {
            pinyin = PinyinUtil.toPinyinLower(name);
        }
        this.setTitle(name);

        duplicateItems = json.optString("duplicateItems");
        contactRelatedToAccount = json.optInt("selected");
        post = json.optString("post");
        oppContactId = json.optLong("oppContactId");
        mainFlg = json.optBoolean("mainFlg");
        roleId = json.optLong("roleId");
        delFlg = json.optInt("delFlg");
        isCreateAccount = json.optInt("isCreateAccount");
        // Without the key, address keeps its earlier value, which is null on a new object.
        if (json.has("address")) {
            address = json.optString("address");
        }
        phone = json.optString("phone");
    }

    @Override
    public String toString() {
        if (TextUtils.isEmpty(pinyin)) {
            return PinyinUtil.toPinyinLower(name);
        }
        return pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must match readParcel exactly, one read per write in the same order; booleans
        // travel as the ints 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(accountName);
        dest.writeString(tel);
        dest.writeString(mobile);
        dest.writeString(pinyin);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(fromOpportunity ? 1 : 0);
        dest.writeString(duplicateItems);
        dest.writeInt(contactRelatedToAccount);
        dest.writeString(post);
        dest.writeLong(oppContactId);
        dest.writeInt(mainFlg ? 1 : 0);
        dest.writeLong(roleId);
        dest.writeInt(delFlg);
        dest.writeInt(isCreateAccount);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(is_selected ? 1 : 0);
    }


    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        id = source.readLong();
        name = source.readString();
        accountName = source.readString();
        tel = source.readString();
        mobile = source.readString();
        pinyin = source.readString();
        deleted = source.readInt() == 1;
        fromOpportunity = source.readInt() == 1;
        duplicateItems = source.readString();
        contactRelatedToAccount = source.readInt();
        post = source.readString();
        oppContactId = source.readLong();
        mainFlg = source.readInt() == 1;
        roleId = source.readLong();
        delFlg = source.readInt();
        isCreateAccount = source.readInt();
        address = source.readString();
        phone = source.readString();
        is_selected = source.readInt() == 1;
    }

    /**
     * Used by CREATOR; field initializers such as is_selected = false run first, then readParcel
     * overwrites them.
     */
    JsonContact(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonContact> CREATOR = new Parcelable.Creator<JsonContact>() {

        public JsonContact createFromParcel(Parcel in) {
            return new JsonContact(in);
        }

        public JsonContact[] newArray(int size) {
            return new JsonContact[size];
        }
    };

    public String duplicateItems;

    @Override
    public String getDuplicateItems() {
        return duplicateItems;
    }
}
