/*
 * Parses one response holding calendar schedules and tasks into display buckets: overdue,
 * rejected, awaiting acceptance, today, tomorrow, later and finished, plus a flat task list.
 * setJsonBody first walks the "schedules" array and puts typed clones of each schedule into the
 * today, tomorrow, finished and future buckets. It then walks the "tasks" array and puts each task
 * into at most one bucket, chosen by status and due date. At the end, five buckets are sorted with
 * one shared comparator, and the today, tomorrow and future buckets are reversed. The parcel
 * methods only pass through to the base class.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTaskSchedules extends JsonBase {
    /**
     * 过期的清单
     */
    private List<JsonTask> outOfDateList = new ArrayList<>();
    /**
     * 被拒绝的清单
     */
    private List<JsonTask> rejectedList = new ArrayList<>();
    /**
     * 等待接受的清单
     */
    private List<JsonTask> unacceptList = new ArrayList<>();
    /**
     * 今日待办的清单
     */
    private List<JsonTask> todayList = new ArrayList<>();
    /**
     * 明日待办的清单
     */
    private List<JsonTask> tomorrowList = new ArrayList<>();
    /**
     * 未来待办xx日的清单 ex: 9月28日
     */
    private List<JsonTask> futureList = new ArrayList<>();
    /**
     * 已完成的清单
     */
    private List<JsonTask> finishedList = new ArrayList<>();
    /**
     * 总共的清单
     */
    private List<JsonTask> total = new ArrayList<>();
    /**
     * 日程列表
     */
    private List<JsonSchedule> schedules = new ArrayList<>();

    /**
     * Handed to every JsonSchedule.setJson call, so all schedules in one response share this
     * single map.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<>();

    public JsonTaskSchedules() {
    }

    public static final Creator<JsonTaskSchedules> CREATOR = new Creator<JsonTaskSchedules>() {

        @Override
        public JsonTaskSchedules createFromParcel(Parcel source) {
            return new JsonTaskSchedules(source);
        }

        @Override
        public JsonTaskSchedules[] newArray(int size) {
            return new JsonTaskSchedules[size];
        }
    };

    /**
     * readParcel restores only base-class state, so an instance built by CREATOR starts with all
     * bucket lists empty.
     */
    JsonTaskSchedules(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // None of the lists or the user map is written here, so the buckets do not survive a
        // parcel round trip.
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);

    }

    @Override
    protected void setJsonBody(JSONObject obj) throws JSONException {
        JSONArray scheduleArr = obj.optJSONArray("schedules");
        if (scheduleArr != null) {
            for (int i = 0; i < scheduleArr.length(); i++) {
                JSONObject json = scheduleArr.getJSONObject(i);
                JsonSchedule jsonSchedule = new JsonSchedule();
                jsonSchedule.setJson(json, userHashMap);
                schedules.add(jsonSchedule);
                // When repeatStartDate is positive, the clone's start and end are replaced by
                // repeatStartDate and repeatEndDate. The original kept in schedules keeps its
                // stored dates.
                if (JsonSchedules.isScheduleForThisDay(jsonSchedule, System.currentTimeMillis())) {
                    JsonSchedule data = jsonSchedule.clone();
                    data.setType(3);
                    if (jsonSchedule.repeatStartDate > 0) {
                        data.startDate = jsonSchedule.repeatStartDate;
                        data.endDate = jsonSchedule.repeatEndDate;
                    }
                    todayList.add(data);
                }

                // A schedule goes to finishedList as a type 6 clone when isOneDay reports false
                // for now against its range and its end time is already past.
                if (!JsonSchedules.isOneDay(System.currentTimeMillis(), jsonSchedule.startDate, jsonSchedule.endDate)) {
                    if (jsonSchedule.endDate < System.currentTimeMillis()) {
                        JsonSchedule data = jsonSchedule.clone();
                        data.setType(6);
                        finishedList.add(data);
                    }
                }
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int (max 2,147,483,647)
                // before being widened and added to the long timestamp.
                if (JsonSchedules.isScheduleForThisDay(jsonSchedule, System.currentTimeMillis() + 24 * 60 * 60 * 1000)) {
                    JsonSchedule data2 = jsonSchedule.clone();
                    data2.setType(4);
                    if (jsonSchedule.repeatStartDate > 0) {
                        data2.startDate = jsonSchedule.repeatStartDate;
                        data2.endDate = jsonSchedule.repeatEndDate;
                    }
                    tomorrowList.add(data2);
                }

                // Logs every schedule's start time, with its name as the tag, on each parse.
                DebugLog.logError(jsonSchedule.getName() + "startDate", DateFormatUtils.formatLongTime(jsonSchedule.startDate));


                // Recurring schedules (isRecur == 1) qualify for later while finalFinishTime is
                // more than 24 hours ahead; others qualify only when startDate is. Both also need
                // isOneDay to be false for the now + 24h instant. Because these checks are
                // independent, one schedule can appear as separate clones in today, tomorrow and
                // later.
                if (jsonSchedule.isRecur == 1) {
                    if (jsonSchedule.finalFinishTime > System.currentTimeMillis() + 24 * 60 * 60 * 1000) {
                        if (!JsonSchedules.isOneDay(System.currentTimeMillis() + 24 * 60 * 60 * 1000, jsonSchedule.startDate, jsonSchedule.endDate)) {
                            JsonSchedule data3 = jsonSchedule.clone();
                            data3.setType(5);
                            futureList.add(data3);
                        }
                    }
                } else if (jsonSchedule.startDate > System.currentTimeMillis() + 24 * 60 * 60 * 1000) {
                    if (!JsonSchedules.isOneDay(System.currentTimeMillis() + 24 * 60 * 60 * 1000, jsonSchedule.startDate, jsonSchedule.endDate)) {
                        JsonSchedule data3 = jsonSchedule.clone();
                        data3.setType(5);
                        futureList.add(data3);
                    }
                }

            }
        }
        JSONArray jsonArr = obj.optJSONArray("tasks");
        if (jsonArr != null) {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.getJSONObject(i);
                JsonTask jsonTask = new JsonTask();
                jsonTask.setJson(json);
                // Every task enters total before it is classified, including rejected tasks that
                // are kept out of rejectedList below.
                total.add(jsonTask);
                // A rejected task (type 2) is listed only when its owner's uid differs from the
                // logged-in user's, so the user's own rejected tasks appear only in total.
                // loadUser runs once per rejected task.
                if (jsonTask.getStatus() == EntityHelper.STATE_FOUR) {
                    jsonTask.setType(2);
                    if (!UserPrefs.loadUser().getUid().equals(jsonTask.owner.uid)) {
                        rejectedList.add(jsonTask);
                    }
                } else if (jsonTask.getStatus() == EntityHelper.STATE_THREE) {
                    jsonTask.setType(1);
                    unacceptList.add(jsonTask);
                } else {
                    // The three calendars use the device's default time zone, and days are matched
                    // by year, month and day of month.
                    Calendar jsonCalendar = Calendar.getInstance();
                    jsonCalendar.setTimeInMillis(jsonTask.getDate());
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTimeInMillis(System.currentTimeMillis());
                    Calendar tomorrowCalendar = Calendar.getInstance();
                    tomorrowCalendar.setTimeInMillis(System.currentTimeMillis());
                    tomorrowCalendar.add(Calendar.DATE, 1);

                    // The order of checks decides the bucket. Finished status wins over the date,
                    // and any due time before now counts as overdue, even one earlier today. At
                    // 15:00, a task due at 09:00 today gets type 0, while one due at 18:00 today
                    // gets type 3.
                    if (jsonTask.getStatus() == EntityHelper.STATE_TWO) {
                        jsonTask.setType(6);
                        finishedList.add(jsonTask);
                    } else if (jsonTask.getDate() < System.currentTimeMillis()) {
                        jsonTask.setType(0);
                        outOfDateList.add(jsonTask);
                    } else if (jsonCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                        && jsonCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
                        && jsonCalendar.get(Calendar.DATE) == currentCalendar.get(Calendar.DATE)) {
                        jsonTask.setType(3);
                        todayList.add(jsonTask);
                    } else if (jsonCalendar.get(Calendar.YEAR) == tomorrowCalendar.get(Calendar.YEAR)
                        && jsonCalendar.get(Calendar.MONTH) == tomorrowCalendar.get(Calendar.MONTH)
                        && jsonCalendar.get(Calendar.DATE) == tomorrowCalendar.get(Calendar.DATE)) {
                        jsonTask.setType(4);
                        tomorrowList.add(jsonTask);
                    } else {
                        jsonTask.setType(5);
                        futureList.add(jsonTask);
                    }
                }

            }
        }

        // all-day schedules count as date 0; dates are compared as strings
        Comparator<JsonElementTitle> comparator = new Comparator<JsonElementTitle>() {

            // Keys are compared as decimal strings, so "999" sorts after "1000". Thirteen-digit
            // millisecond times still sort in time order, and "0" (all-day schedules, or any other
            // element type) sorts before them.
            @Override
            public int compare(JsonElementTitle obj1, JsonElementTitle obj2) {
                long date1 = 0;
                long date2 = 0;
                if (obj1 instanceof JsonSchedule) {
                    date1 = ((JsonSchedule) obj1).startDate;
                    if (((JsonSchedule) obj1).isAllDay == 1) {
                        date1 = 0;
                    }
                } else if (obj1 instanceof JsonTask) {
                    date1 = ((JsonTask) obj1).getDate();
                }

                if (obj2 instanceof JsonSchedule) {
                    date2 = ((JsonSchedule) obj2).startDate;
                    if (((JsonSchedule) obj2).isAllDay == 1) {
                        date2 = 0;
                    }
                } else if (obj2 instanceof JsonTask) {
                    date2 = ((JsonTask) obj2).getDate();
                }

                return (date1 + "").compareTo(date2 + "");
            }
        };
        // outOfDateList and rejectedList are not sorted and keep the response order.
        Collections.sort(unacceptList, comparator);
        Collections.sort(todayList, comparator);
        Collections.sort(tomorrowList, comparator);
        Collections.sort(futureList, comparator);
        Collections.sort(finishedList, comparator);

        List<JsonTask> temp = new ArrayList<>();
        // Reversing after the ascending sort puts the latest items first and the all-day items
        // (key 0) last. The reversed copy replaces the field.
        for (int j = todayList.size() - 1; j >= 0; j--) {
            temp.add(todayList.get(j));
        }
        todayList = temp;

        temp = new ArrayList<>();
        for (int j = tomorrowList.size() - 1; j >= 0; j--) {
            temp.add(tomorrowList.get(j));
        }
        tomorrowList = temp;

        temp = new ArrayList<>();
        for (int j = futureList.size() - 1; j >= 0; j--) {
            temp.add(futureList.get(j));
        }
        futureList = temp;

    }

    /**
     * Each getter returns the field itself, not a copy.
     */
    public List<JsonTask> getTotal() {
        return total;
    }

    public List<JsonTask> getOutOfDateList() {
        return outOfDateList;
    }

    public List<JsonTask> getRejectedList() {
        return rejectedList;
    }

    public List<JsonTask> getUnacceptList() {
        return unacceptList;
    }

    public List<JsonTask> getTodayList() {
        return todayList;
    }

    public List<JsonTask> getTomorrowList() {
        return tomorrowList;
    }

    public List<JsonTask> getFutureList() {
        return futureList;
    }

    public List<JsonTask> getFinishList() {
        return finishedList;
    }

}
