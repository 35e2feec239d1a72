/*
 * Models one customer account. setJson fills it from a server JSON object, the Parcel pair carries
 * it between components, and the other methods derive display values from its fields. The high-sea
 * status code drives both the status label lookup and the status badge. expireTime drives the
 * countdown text in getComments and the highlight flag in isRed, and both read the clock on every
 * call. pinyin is set while parsing or computed on demand in toString, and gives a lowercase sort
 * key for the name.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccount extends JsonElementTitle implements DuplicateItemsProvider {

    /**
     * Stays -1 unless the JSON has a non-empty "level".
     */
    public int level = -1; // 客户分类

    public int delFlg = 0;
    
    public String dbcRelation1;
    public String dbcRelation2;
    
    public long createdAt;

    public String partakeStatus;
    
    /**
     * Set to the marker string "highSea" whenever the JSON carries highSeaStatus, and stays null
     * otherwise.
     */
    public String highSea = null; // 公海

    public int highSeaStatus = 0; // 公海状态
    /**
     * Epoch milliseconds compared with System.currentTimeMillis(); it is 0 when absent, which
     * getComments shows as empty text.
     */
    public long expireTime;

    /**
     * Not written to the parcel, so a parcelled copy comes back with 0; hasGetContacts is likewise
     * not parcelled and comes back false.
     */
    public int distance;// 距离
    
    public boolean isSelected;
    public String address;
    public String phone;
    public String state;
    public String city;
    public String region;
    public int campaignCount;
    public int orderCount;
    public double latitude,longitude;
    
    public boolean hasGetContacts;

    public long innerGroupId;//客户数据隔离

    public boolean isFollow;

    public boolean canFoolow;

    private String duplicateItems;

    public JsonAccount() {
    
    }

    JsonAccount(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: readParcel reads the same values in the same order,
     * including the second isFollow/canFoolow pair, so any added field must go into both methods
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(delFlg);
        dest.writeString(pinyin);
        dest.writeString(highSea);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(highSeaStatus);
        dest.writeLong(expireTime);
        dest.writeString(duplicateItems);
        dest.writeLong(innerGroupId);
        dest.writeInt(isFollow ? 1 :0);
        dest.writeInt(canFoolow ? 1 :0);
        dest.writeString(address);
        dest.writeInt(isFollow ? 1 :0);
        dest.writeInt(canFoolow ? 1 :0);
        dest.writeString(phone);
        dest.writeString(partakeStatus);
        dest.writeInt(isSelected ? 1: 0);
        dest.writeLong(createdAt);
        dest.writeString(dbcRelation1);
        dest.writeString(dbcRelation2);
        dest.writeInt(campaignCount);
        dest.writeInt(orderCount);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        id = source.readLong();
        name = source.readString();
        level = source.readInt();
        delFlg = source.readInt();
        pinyin = source.readString();
        highSea = source.readString();
        deleted = source.readInt() == 1;
        highSeaStatus = source.readInt();
        expireTime = source.readLong();
        duplicateItems = source.readString();
        innerGroupId = source.readLong();
        isFollow = source.readInt() == 1;
        canFoolow = source.readInt() == 1;
        address = source.readString();
        isFollow = source.readInt() == 1;
        canFoolow = source.readInt() == 1 ;
        phone = source.readString();
        partakeStatus  = source.readString();
        isSelected = source.readInt() == 1;
        createdAt = source.readLong();
        dbcRelation1 = source.readString();
        dbcRelation2 = source.readString();
        campaignCount = source.readInt();
        orderCount = source.readInt();
        state = source.readString();
        city = source.readString();
        region = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
    }

    public static final Parcelable.Creator<JsonAccount> CREATOR = new Parcelable.Creator<JsonAccount>() {
        public JsonAccount createFromParcel(Parcel in) {
            return new JsonAccount(in);
        }

        public JsonAccount[] newArray(int size) {
            return new JsonAccount[size];
        }
    };


    /**
     * An "accountName" key wins over "name", and the chosen name also becomes toString and the
     * title. Keys guarded by has() keep their previous value when absent, while the optLong and
     * optBoolean keys reset to 0 or false. getInt on a non-numeric level, delFlg or highSeaStatus
     * throws a JSONException to the caller.
     */
    @Override
    public void setJson(JSONObject jobj) throws JSONException {
        super.setJson(jobj);
        id = jobj.optLong("id");
        name = jobj.optString("name");
        if(jobj.has("accountName")){
            name = jobj.optString("accountName");
        }
        toString = name;
        if (jobj.has("pinyin")) {
            pinyin = jobj.getString("pinyin");
        } else {
            pinyin = PinyinUtil.toPinyinLower(name);
        }

        // An empty level string is skipped, so level keeps -1 instead of failing in getInt.
        if (jobj.has("level") && !TextUtils.isEmpty(jobj.getString("level"))) {
            level = jobj.getInt("level");
        }
        if (jobj.has("delFlg")) {
            delFlg = jobj.getInt("delFlg");
        }
        if (jobj.has("highSeaStatus")) {
            highSeaStatus = jobj.getInt("highSeaStatus");
            highSea = "highSea";
        }

        expireTime = jobj.optLong("expireTime");
        setTitle(name);
        if(jobj.has("duplicateItems")){
            duplicateItems = jobj.getString("duplicateItems");
        }
        innerGroupId = jobj.optLong("innerGroupId");
        canFoolow = jobj.optBoolean("canFollow");
        isFollow = jobj.optBoolean("isFollow");
        if(jobj.has("address")){
            address = jobj.optString("address");
        }
        if(jobj.has("phone")){
            phone = jobj.optString("phone");
        }
        if(jobj.has("partakeStatus")){
            partakeStatus = jobj.optString("partakeStatus");
        }
        createdAt = jobj.optLong("createdAt");
        if(jobj.has("dbcRelation1")){
            dbcRelation1 = jobj.optString("dbcRelation1");
        }
        if(jobj.has("dbcRelation2")){
            dbcRelation2 = jobj.optString("dbcRelation2");
        }
        if(jobj.has("campaignCount")){
            campaignCount = jobj.optInt("campaignCount");
        }
        if(jobj.has("orderCount")){
            orderCount = jobj.optInt("orderCount");
        }
        if(jobj.has("state")){
            state = jobj.optString("state");
        }
        if(jobj.has("city")){
            city = jobj.optString("city");
        }
        if(jobj.has("region")){
            region = jobj.optString("region");
        }
        if(jobj.has("latitude")){
            latitude = jobj.optDouble("latitude");
        }
        if(jobj.has("longitude")){
            longitude = jobj.optDouble("longitude");
        }
    }

    /**
     * Returns the name whose value equals highSeaStatus as text; for example, status 3 matches an
     * entry with value "3". A null list, a status of 0 or no match gives an empty string.
     */
    public String getStatusString(ArrayList<NameValue> arrayList) {
        if (arrayList != null){
            for (NameValue name :  arrayList) {
                if(highSeaStatus != 0 && (highSeaStatus + "").equals( name.getValue())){
                    return name.getName();
                }
            }
        }
        return "";
    }
    
    /**
     * Maps statuses 1, 3, 4 and 5 to badge drawables; any other status, such as 0 or 2, gives -1,
     * so callers must check the result before using it as a resource id.
     */
    public int getStatusPicture(){
        int picture = -1;
        switch (highSeaStatus) {
        case 1://刚创建
            picture = R.drawable.self_create;
            break;
        case 3://已领取
            picture = R.drawable.claimed;
            break;
        case 4://已关闭
            picture = R.drawable.closed;
            break;
        case 5://已战败
            picture = R.drawable.lose;
            break;
        default:
            break;
        }

        return picture;
    }

    /**
     * Whole days left come from integer division, so an expiry 2.5 days ahead shows the recycle
     * label with 2. Under one day the hour label is used with the hours plus one, so 4 h 30 min
     * left gives 5. A past expiry gives the out-of-date label, and an expireTime of 0 or less
     * gives an empty string.
     */
    public String getComments() {
        long cur = System.currentTimeMillis();
        long daySecond = 24 * 60 * 60 * 1000;
        long expireDay = (expireTime - cur) / daySecond;
        String comments = "";
        if (expireTime > cur) {
            comments = LabelUtils.getLabelFromApp(R.string.recycle).replace("{replace1}",  ""+expireDay);
            long temp = (expireTime - cur) % daySecond ;
            if(expireDay == 0 && temp > 0){//当小时数小于1天并且毫秒数大于0时，小时加1（小时数是向上取整的）
            	long hour = temp / (60 * 60 * 1000);
            	long miniter = temp % (60 * 60 * 1000) / (60 * 1000);
            	 comments =  LabelUtils.getLabelFromApp(R.string.recycle_hour).replace("{replace1}", "" +(hour + 1));
            }
        } else {
            if (expireTime <= 0) {
                comments = "";
            } else {
                comments = LabelUtils.getLabelFromApp(R.string.task_type_out_of_date);
            }
        }

        return comments;
    }

    /**
     * True when the expiry is past, or when the days left truncate to 3 or fewer: 3.9 days ahead
     * is red and 4.1 days is not. An unset expireTime of 0 also counts as past, so it returns
     * true.
     */
    public boolean isRed() {
        long cur = System.currentTimeMillis();
        long expireDay = (expireTime - cur) / (24 * 60 * 60 * 1000);
        return (expireTime > cur && expireDay <= 3) || expireTime <= cur;
    }

    @Override
    public String toString() {

        // Falls back to converting name on every call when pinyin is empty; the result is not
        // stored.
        if (TextUtils.isEmpty(pinyin))

        {
            return PinyinUtil.toPinyinLower(name);
        }

        return pinyin;
    }

    @Override
    public String getDuplicateItems() {
        return duplicateItems;
    }

}
