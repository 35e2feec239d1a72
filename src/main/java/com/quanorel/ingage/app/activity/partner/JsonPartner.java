/*
 * Holds one partner list entry. setJson fills it from a server JSON object, including the title,
 * the toString field and the pinyin used for display, and computes pinyin from the name when the
 * JSON has none. It travels between Android components as a Parcelable, and can report its
 * high-sea status label, status icon and expiry. writeToParcel and readParcel run after the
 * parent's parcel data and must list the fields in exactly the same order and types, because a
 * Parcel carries no field names.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * partner 对象
 */
public class JsonPartner extends JsonElementTitle implements DuplicateItemsProvider {

    public static final Parcelable.Creator<JsonPartner> CREATOR = new JsonPartnerCreator();

    /**
     * -1 means no usable level; setJson replaces it only when the "level" key exists with a
     * non-empty value.
     */
    public int level = -1;

    public int delFlg = 0;
    /**
     * 来自公海的类型
     */
    public String sourceType = null;

    public boolean partakeFlag;

    /**
     * Key for getStatusName and getStatusIcon; 0 means no status and matches neither.
     */
    public int highSeaStatus = 0;

    public long expireTime;

    public long innerGroupId;
    /**
     * 创建时间
     */
    public long createdAt;

    /**
     * 地址, 不一定有
     */
    public String address;
    public boolean isFollow;
    public boolean canFollow;
    public String phone;
    private String duplicateItems;

    /**
     * 合作状态
     */
    public String partakeStatus;

    public boolean reserved;

    JsonPartner(Parcel in) {
        readParcel(in);
    }

    public JsonPartner() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(delFlg);
        dest.writeString(pinyin);
        dest.writeString(sourceType);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(highSeaStatus);
        dest.writeLong(expireTime);
        dest.writeString(duplicateItems);
        dest.writeLong(innerGroupId);
        dest.writeInt(isFollow? 1 : 0);
        dest.writeInt(canFollow? 1 : 0);
        dest.writeString(address);
        // The follow flags are written a second time here, and readParcel reads them twice at the
        // same positions, so changing one side without the other shifts every later field.
        dest.writeInt(isFollow? 1 : 0);
        dest.writeInt(canFollow? 1 : 0);
        dest.writeString(phone);
        dest.writeString(partakeStatus);
        dest.writeInt(partakeFlag? 1 : 0);
        dest.writeLong(createdAt);

    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        id = in.readLong();
        name = in.readString();
        level = in.readInt();
        delFlg = in.readInt();
        pinyin = in.readString();
        sourceType = in.readString();
        deleted = in.readInt() == 1;
        highSeaStatus = in.readInt();
        expireTime = in.readLong();
        duplicateItems = in.readString();
        innerGroupId = in.readLong();
        isFollow = in.readInt() == 1;
        canFollow = in.readInt() ==1;
        address = in.readString();
        isFollow = in.readInt() == 1;
        canFollow = in.readInt() ==1;
        phone = in.readString();
        partakeStatus = in.readString();
        partakeFlag = in.readInt() == 1;
        createdAt = in.readLong();
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        id = json.optLong("id");
        name = json.optString("name");
        toString = name;
       // Pinyin from the server wins; otherwise it is computed in lower case from the name, so a
       // missing key still yields text to sort by.
       if(json.has("pinyin")){
            pinyin = json.getString("pinyin");
        }else{
            pinyin = PinyinUtil.toPinyinLower(name);
        }
        // getString returns the value as text, so an empty string is skipped instead of reaching
        // getInt; a non-numeric value still throws JSONException out of setJson.
        if(json.has("level") && !TextUtils.isEmpty(json.getString("level"))){
            level = json.getInt("level");
        }
        if(json.has("delFlg")){
            delFlg = json.getInt("delFlg");
        }
        // Any highSeaStatus key, even with value 0, also marks the partner as coming from the high
        // sea.
        if(json.has("highSeaStatus")){
            highSeaStatus = json.getInt("highSeaStatus");
            sourceType = "highSea";
        }
        // optLong gives 0 when the key is missing, which isExpiredOrSoon then treats as already
        // expired.
        expireTime = json.optLong("expireTime");
        setTitle(name);
        if (json.has("duplicateItems")) {
            duplicateItems = json.getString("duplicateItems");
        }
        innerGroupId = json.optLong("innerGroupId");
        canFollow = json.optBoolean("canFollow");
        isFollow = json.optBoolean("isFollow");
        // Address, phone and partakeStatus keep their previous value, null on a fresh object, when
        // the key is absent.
        if (json.has("address")) {
            address = json.optString("address");
        }
        if(json.has("phone")){
            phone = json.optString("phone");
        }
        if(json.has("partakeStatus")){
            partakeStatus = json.optString("partakeStatus");
        }
        createdAt = json.optLong("createdAt");
    }

    /**
     * 根据状态值，获得状态名称
     *
     * @param nvs 状态列表
     * @return 状态名称（失败为""）
     */
    public String getStatusName(ArrayList<NameValue> nvs) {
        if(nvs != null) {
            for (NameValue nv : nvs) {
                // Compares the status number as decimal text: highSeaStatus 3 matches the entry
                // whose value is "3". The first match wins, and 0 never matches.
                if (highSeaStatus != 0 && (highSeaStatus + "").equals(nv.getValue())) {
                    return nv.getName();
                }
            }
        }

        return "";
    }

    /**
     * 根据状态，获得状态图标
     *
     * @return 状态图标id
     */
    public int getStatusIcon() {
        // Only statuses 1, 3, 4 and 5 have icons; every other value returns -1, so callers must
        // check before using it as a resource id.
        int resId = -1;

        switch(highSeaStatus) {
            case 1:
                resId = R.drawable.self_create;
                break;
            case 3:
                resId = R.drawable.claimed;
                break;
            case 4:
                resId = R.drawable.closed;
                break;
            case 5:
                resId = R.drawable.lose;
                break;
            default:
                break;
        }

        return resId;
    }
    /**
     * 判断是否过期
     *
     * @return true表示已过期或已到三天过期, 反之false
     */
    public boolean isExpiredOrSoon(){
        long now = System.currentTimeMillis();
        // Integer division floors the time left to whole days: 3.9 days left gives 3 and returns
        // true, while 4.5 days gives 4 and returns false, so the window is just under four days.
        long living =  (expireTime -  now) / 86400000L;
        // Any expireTime at or before now counts as expired, including the default 0.
        return (expireTime > now && living <= 3) || (expireTime <= now);
    }
    @Override
    public String toString() {
        return TextUtils.isEmpty(pinyin)? PinyinUtil.toPinyinLower(name) : pinyin;
    }

    @Override
    public String getDuplicateItems() {
        return duplicateItems;
    }

}
