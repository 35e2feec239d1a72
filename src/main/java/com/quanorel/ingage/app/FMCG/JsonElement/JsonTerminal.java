/*
 * Models a terminal account record. setJson fills identity, follow flags, contact, location, visit
 * and activity fields from server JSON. It also derives the display name, full address, time since
 * last activity and first visited record. getRecycleText and isRecycleDue turn expireTime into a
 * countdown label and a due flag using the current clock. writeToParcel and readParcel share one
 * long field order after the base fields, and getDuplicateItems exposes the raw duplicateItems
 * string for DuplicateItemsProvider.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTerminal extends JsonElementTitle implements
        DuplicateItemsProvider {
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_HIDDEN = 4;
    public static final int TYPE_CUSTOM = 5;

    public boolean isSelected;
    /** Set by the order screens once a contact search for this terminal came back empty. */
    public boolean hasNoContacts;
    public long innerGroupId;
    public boolean isFollow;
    public boolean canFollow = false;
    public String phone;
    public String partakeStatus;
    public String address;
    public long created;
    public long expireTime;
    private String duplicateItems;
    public double latitude;
    public double longitude;
    public String state;
    public String city;
    public String region;
    public long dimDepart;
    /**
     * Set by setJson to the first entry of visitedRecordIds; stays 0 when there are no visited
     * records.
     */
    public long firstVisitRecordId = 0;
    public long visitRecordType = 0;

    /**
     * Filled from visitedList in array order; setJson appends to it without clearing.
     */
    public ArrayList<Long> visitedRecordIds = new ArrayList<Long>();
    public String fullAddress;
    public int rank;
    int accountType;
    public int level;
    public int deleteFlag;
    public boolean isLocked;

    public int visitNum;

    // 终端关联的员工数
    public int employeeNumber;

    public long recentActivityRecordTime;

    // 终端距上次活动的时间
    public String timeSinceActivity;

    public float score;

    long pendingRecordId;

    /**
     * Only stores the id; nothing else in this class reads it.
     */
    public void setPendingRecordId(long recordId) {
        pendingRecordId = recordId;
    }

    public static final Parcelable.Creator<JsonTerminal> CREATOR = new JsonTerminalCreator();

    public JsonTerminal() {

        super();
        // level starts at -1 and changes only when the JSON carries a non-empty level.
        level = -1;
        deleteFlag = 0;
    }

    /**
     * Skips the defaults of the no-argument constructor, but readParcel overwrites level and
     * deleteFlag anyway.
     */
    JsonTerminal(Parcel in) {
        super();
        readParcel(in);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The fields after the base ones must stay in the same order as in readParcel; booleans
        // are written as 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(deleteFlag);
        dest.writeLong(innerGroupId);
        dest.writeInt(isFollow ? 1 : 0);
        dest.writeInt(canFollow ? 1 : 0);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(partakeStatus);
        dest.writeLong(created);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeLong(expireTime);
        dest.writeString(duplicateItems);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(fullAddress);
        dest.writeInt(rank);
        dest.writeLong(dimDepart);
        dest.writeLong(firstVisitRecordId);
        dest.writeLong(visitRecordType);
        dest.writeList(visitedRecordIds);
        dest.writeInt(accountType);
        dest.writeInt(visitNum);
        dest.writeInt(employeeNumber);
        dest.writeLong(recentActivityRecordTime);
        dest.writeString(timeSinceActivity);
    }

    @Override
    public void readParcel(Parcel source) {

        super.readParcel(source);
        id = source.readLong();
        name = source.readString();
        level = source.readInt();
        deleteFlag = source.readInt();
        innerGroupId = source.readLong();
        isFollow = source.readInt() == 1;
        canFollow = source.readInt() == 1;
        phone = source.readString();
        address = source.readString();
        partakeStatus = source.readString();
        created = source.readLong();
        isSelected = source.readInt() == 1;
        expireTime = source.readLong();
        duplicateItems = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
        state = source.readString();
        city = source.readString();
        region = source.readString();
        fullAddress = source.readString();
        rank = source.readInt();
        dimDepart = source.readLong();
        firstVisitRecordId = source.readLong();
        visitRecordType = source.readLong();
        // Read with Long's loader to rebuild the list of boxed ids.
        visitedRecordIds = source.readArrayList(Long.class.getClassLoader());
        accountType = source.readInt();
        visitNum = source.readInt();
        employeeNumber = source.readInt();
        recentActivityRecordTime = source.readLong();
        timeSinceActivity = source.readString();

    }

    @Override
    public void setJson(JSONObject json) throws JSONException {

        super.setJson(json);
        // id is overwritten only when the key exists; otherwise it keeps the value super.setJson
        // left.
        if (json.has("id"))
            id = json.optLong("id");
        employeeNumber = json.optInt("employeeNumber");
        visitNum = json.optInt("visitNum");
        recentActivityRecordTime = json.optLong("recentActivityRecordTime");

        // Time since activity is computed only for a non-zero time in the past; a missing (0) or
        // future time gives the string 0. Example: a time two days ago hands 172,800,000 ms to
        // DateFormatUtils.formatDays.
        if (System.currentTimeMillis() > recentActivityRecordTime
                && recentActivityRecordTime != 0) {
            timeSinceActivity = DateFormatUtils
                    .formatDays(System.currentTimeMillis()
                            - recentActivityRecordTime);
        } else {
            timeSinceActivity = "0";
        }

        name = json.optString("name");
        // accountName, when present, takes precedence over name, and the result also becomes the
        // inherited toString field.
        if (json.has("accountName"))
            name = json.optString("accountName");
        toString = name;
        // level changes only when the key is present with a non-empty value. getInt then throws a
        // JSONException if that value is not a number.
        if (json.has("level") && !TextUtils.isEmpty(json.getString("level")))
            level = json.getInt("level");
        if (json.has("delFlg"))
            deleteFlag = json.optInt("delFlg");
        innerGroupId = json.optLong("innerGroupId");

        // optBoolean gives false when the key is missing.
        canFollow = json.optBoolean("canFollow");
        isFollow = json.optBoolean("isFollow");

        // These optional fields keep their previous values when the key is absent.
        if (json.has("phone"))
            phone = json.optString("phone");
        if (json.has("address"))
            address = json.optString("address");
        if (json.has("partakeStatus"))
            partakeStatus = json.optString("partakeStatus");
        if (json.has("created"))
            created = json.optLong("created");
        if (json.has("expireTime"))
            expireTime = json.optLong("expireTime");
        if (json.has("duplicateItems"))
            duplicateItems = json.getString("duplicateItems");
        dimDepart = json.optLong("dimDepart");

        // optDouble returns NaN when a coordinate is missing.
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");

        state = json.optString("state");
        city = json.optString("city");
        region = json.optString("region");
        // Joins state, city, region and address with no separator, skipping empty parts. address
        // may still hold its value from an earlier parse when this JSON lacks it.
        fullAddress = (TextUtils.isEmpty(state) ? "" : state)
                + (TextUtils.isEmpty(city) ? "" : city)
                + (TextUtils.isEmpty(region) ? "" : region)
                + (TextUtils.isEmpty(address) ? "" : address);

        // Each visitedList element is expected to be an object; its id, or 0, is appended.
        if (json.has("visitedList")) {
            JSONArray recordIdList = json.getJSONArray("visitedList");
            for (int i = 0; i < recordIdList.length(); i++) {
                JSONObject object = recordIdList.optJSONObject(i);
                long _recordId = object.optLong("id");
                DebugLog.logError("recordId", _recordId + "");
                visitedRecordIds.add(_recordId);
            }
        }
        // With at least one visited record, the type becomes JsonVisitRecord.TYPE_3 and the first
        // id becomes firstVisitRecordId; otherwise both keep their values.
        if (!visitedRecordIds.isEmpty()) {
            visitRecordType = JsonVisitRecord.TYPE_3;
            firstVisitRecordId = visitedRecordIds.get(0);
            DebugLog.logError("recordId", String.valueOf(visitedRecordIds.get(0)));
        }

        accountType = json.optInt("accountType");
    }

    /**
     * Builds the countdown label from expireTime. The whole days left replace {replace1} in the
     * recycle string. Under one day, the hour string shows the remaining hours rounded up: 5 h 30
     * min left gives h = 5 and shows 6. A past expireTime shows the out-of-date label, and 0 or a
     * negative value shows nothing.
     */
    public String getRecycleText() {
        String text;
        long current = System.currentTimeMillis();
        // Integer division truncates, so 2.5 days left gives 2.
        long expiredDay = (expireTime - current) / (1000 * 60 * 60 * 24);

        if (expireTime > current) {
            text = LabelUtils.getLabelFromApp(R.string.recycle).replace(
                    "{replace1}", "" + expiredDay);
            long expiredMilli = (expireTime - current) % (1000 * 60 * 60 * 24);
            // 不足一天时按小时显示
            if (expiredDay == 0 && expiredMilli > 0) {
                long h = expiredMilli / (1000 * 60 * 60);
                long min = (expiredMilli % (1000 * 60 * 60)) / (1000 * 60);
                text = LabelUtils.getLabelFromApp(R.string.recycle_hour)
                        .replace("{replace1}", "" + (h + 1));
            }
        } else {
            if (expireTime <= 0) {
                text = "";
            } else {
                text = LabelUtils.getLabelFromApp(R.string.task_type_out_of_date);
            }
        }
        return text;
    }

    /**
     * True when expireTime has passed, including 0 or negative values, or when fewer than four
     * whole days remain. For example, 3.9 days gives expiredDay 3 and true, while 4.0 days gives 4
     * and false.
     */
    public boolean isRecycleDue() {
        long current = System.currentTimeMillis();
        long expiredDay = (expireTime - current) / (1000 * 60 * 60 * 24);
        if ((expireTime > current && expiredDay <= 3) || expireTime <= current) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Uses the inherited pinyin when it is non-empty; otherwise it converts name to lowercase
        // pinyin on each call.
        return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name)
                : pinyin;
    }

    @Override
    public String getDuplicateItems() {
        // Returns the raw string from JSON or the Parcel, or null when it was never set.
        return duplicateItems;
    }
}
