/*
 * Holds one reminder as plain long fields that can be filled from a server JSON object, a database
 * cursor row or a parcel, and written back as ContentValues or a parcel. setJson fills it only for
 * a logged-in user, and takes the user id from the stored session rather than the JSON.
 * getAlarmTime turns the stored fields into the moment the alarm should fire. It either subtracts
 * the lead time or, for schedule reminders, hands a rebuilt JsonSchedule to
 * JsonSchedules.alarmTime.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAlarm extends JsonElementTitle {
    public long user_id;
    public long system_id;
    public long system_item_id;
    public long time;
    /**
     * Lead time in milliseconds. setJson multiplies the seconds it receives by 1000, and
     * getAlarmTime divides back for the schedule reminder field.
     */
    public long ahead_time;
    public long frequency;
    public long finalFinishTime;
    public long interval;
    public long scheduleStartDate;
    public long scheduleEndDate;

    public JsonAlarm() {
        super();
    }
    public static final Parcelable.Creator<JsonAlarm> CREATOR =
        new Parcelable.Creator<JsonAlarm>() {
            public JsonAlarm createFromParcel(Parcel in) {
                return new JsonAlarm(in);
            }

            public JsonAlarm[] newArray(int size) {
                return new JsonAlarm[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written right after the superclass data. readParcel must read the same eleven longs in
        // this exact order.
        out.writeLong(id);
        out.writeLong(user_id);
        out.writeLong(system_id);
        out.writeLong(system_item_id);
        out.writeLong(time);
        out.writeLong(ahead_time);
        out.writeLong(frequency);
        out.writeLong(finalFinishTime);
        out.writeLong(interval);
        out.writeLong(scheduleStartDate);
        out.writeLong(scheduleEndDate);
    };

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.system_id = in.readLong();
        this.system_item_id = in.readLong();
        this.time = in.readLong();
        this.ahead_time = in.readLong();
        this.frequency = in.readLong();
        this.finalFinishTime = in.readLong();
        this.interval = in.readLong();
        this.scheduleStartDate = in.readLong();
        this.scheduleEndDate = in.readLong();
    }

    JsonAlarm(Parcel in) {
        readParcel(in);
    }

    /**
     * Copies only the eleven fields declared in this class. Anything held by the superclass stays
     * at the defaults of a fresh instance.
     */
    @Override
    public JsonAlarm clone(){
        JsonAlarm alarm = new JsonAlarm();
        alarm.id = this.id;
        alarm.user_id = this.user_id;
        alarm.system_id = this.system_id;
        alarm.system_item_id = this.system_item_id;
        alarm.time = this.time;
        alarm.ahead_time = this.ahead_time;
        alarm.frequency = this.frequency;
        alarm.finalFinishTime = this.finalFinishTime;
        alarm.interval = this.interval;
        alarm.scheduleStartDate = this.scheduleStartDate;
        alarm.scheduleEndDate = this.scheduleEndDate;
        return  alarm;
    }
    /**
     * A non-positive id marks an alarm whose fields were never set, such as one whose setJson ran
     * while logged out. getContentValues uses the same test.
     */
    public boolean isNull(){
        if(id<=0){
            return  true;
        }else {
            return  false;
        }
    }
    /**
     * Expects columns 0 to 10 in the same order as the fields. Each is read as text and parsed, so
     * a null or non-numeric column throws NumberFormatException.
     */
    public void setCursor(Cursor c){
        this.id = Long.valueOf(c.getString(0));
        this.user_id= Long.valueOf(c.getString(1));
        this.system_id= Long.valueOf(c.getString(2));
        this.system_item_id= Long.valueOf(c.getString(3));
        this.time= Long.valueOf(c.getString(4));
        this.ahead_time= Long.valueOf(c.getString(5));
        this.frequency= Long.valueOf(c.getString(6));
        this.finalFinishTime= Long.valueOf(c.getString(7));
        this.interval= Long.valueOf(c.getString(8));
        this.scheduleStartDate= Long.valueOf(c.getString(9));
        this.scheduleEndDate= Long.valueOf(c.getString(10));
    }

    public ContentValues getContentValues(){
        ContentValues cvModuleDatas =new ContentValues();
        // The id column is left out when id is not positive, so an unset alarm yields values
        // without an id.
        if(this.id>0){
            cvModuleDatas.put("id", this.id);
        }
        cvModuleDatas.put("user_id", this.user_id);
        cvModuleDatas.put("system_id", this.system_id);
        cvModuleDatas.put("system_item_id", this.system_item_id);
        cvModuleDatas.put("time", this.time);
        cvModuleDatas.put("ahead_time", this.ahead_time);
        cvModuleDatas.put("frequency", this.frequency);
        cvModuleDatas.put("finalFinishTime", this.finalFinishTime);
        cvModuleDatas.put("interval", this.interval);
        cvModuleDatas.put("scheduleStartDate", this.scheduleStartDate);
        cvModuleDatas.put("scheduleEndDate", this.scheduleEndDate);
        return cvModuleDatas;
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        // set id
        if(UserPrefs.isLoggedIn()){
            this.id = jsonObject.getLong("id");//获取提醒ID
            this.user_id = Long.valueOf(UserPrefs.loadUser().getUid());//获取提醒人user_id
            this.system_id = jsonObject.getLong("system");//获取提醒系统类型
            this.system_item_id = jsonObject.optLong("item");//系统ID
            this.time = jsonObject.optLong("endDate");//（任务）提醒
            this.ahead_time = jsonObject.optLong("time")*1000;//提前提醒时间毫秒
            this.frequency = jsonObject.optLong("frequency");//ScheduleActivity表字段
            this.finalFinishTime = jsonObject.optLong("finalFinishTime");//ScheduleActivity表字段
            this.interval = jsonObject.optLong("interval");//ScheduleActivity表字段
            this.scheduleStartDate = jsonObject.optLong("scheduleStartDate");//ScheduleActivity表字段
            this.scheduleEndDate = jsonObject.optLong("scheduleEndDate");//ScheduleActivity表字段
        }
    }
    /**
     * 得到系统需要的闹钟时间 戳
     */
    public long getAlarmTime() {

        long alarmTime=0;

        // For 606 and for any other system, the result is time minus ahead_time. For example, time
        // 1,000,000 and a JSON "time" of 300 give ahead_time 300,000 and an alarm at 700,000.
        if(system_id==606){//（任务）提醒
            alarmTime = time - ahead_time;
        }else if(system_id==608){//（日历）提醒
            // Rebuilds a schedule from the copied fields so the recurrence logic in JsonSchedules
            // decides the firing time. reminder is handed back in seconds.
            JsonSchedule sch = new JsonSchedule();
            sch.isRecur = frequency;
            sch.frequency=this.frequency;
            sch.endDate=this.scheduleEndDate;
            sch.startDate=this.scheduleStartDate;
            sch.finalFinishTime=this.finalFinishTime;
            sch.interval=this.interval;
            sch.reminder=(int)(ahead_time/1000);
            long scheduleAlarmTime = JsonSchedules.alarmTime(sch);
            alarmTime = scheduleAlarmTime;
        }else{
            alarmTime = time - ahead_time;
        }
        return alarmTime;
    }
    @Override
    public String toString() {
        // Returns only the time field as a decimal string.
        return String.valueOf(time);
    }

}
