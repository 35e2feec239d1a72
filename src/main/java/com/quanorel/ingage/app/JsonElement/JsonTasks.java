/*
 * Parses a tasks-only response into the same buckets as the schedule variant, taking the array
 * from "taskMembers" when present and otherwise from "tasks". Finished tasks come from a separate
 * "finishedTasks" array, along with paging fields. All eight lists and both paging fields are
 * parceled in a fixed order that readParcel mirrors. getList exposes total to the JsonEntities
 * base as a generic list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTasks extends JsonEntities {
    /**
     * 过期的清单
     */
    private List<JsonTask> outOfDateList = new ArrayList<JsonTask>();
    /**
     * 被拒绝的清单
     */
    private List<JsonTask> rejectedList = new ArrayList<JsonTask>();
    /**
     * 等待接受的清单
     */
    private List<JsonTask> unacceptList = new ArrayList<JsonTask>();
    /**
     * 今日待办的清单
     */
    private List<JsonTask> todayList = new ArrayList<JsonTask>();
    /**
     * 明日待办的清单
     */
    private List<JsonTask> tomorrowList = new ArrayList<JsonTask>();
    /**
     * 未来待办xx日的清单 ex: 9月28日
     */
    private List<JsonTask> futureList = new ArrayList<JsonTask>();
    /**
     * 已完成的清单
     */
    private List<JsonTask> finishList = new ArrayList<JsonTask>();
    /**
     * 总共的清单
     */
    private List<JsonTask> total = new ArrayList<JsonTask>();

    /**
     * Copied from the "hasMoreFinishedTasks" response field; it stays false when the field is
     * absent.
     */
    public boolean hasMoreFinishedTasks = false;
    public int finishedTasksCount = 0;

    public JsonTasks() {
    }

    public static final Parcelable.Creator<JsonTasks> CREATOR = new Parcelable.Creator<JsonTasks>() {

        @Override
        public JsonTasks createFromParcel(Parcel source) {
            return new JsonTasks(source);
        }

        @Override
        public JsonTasks[] newArray(int size) {
            return new JsonTasks[size];
        }
    };

    JsonTasks(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match readParcel exactly. A new field has to be added at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(outOfDateList);
        dest.writeList(rejectedList);
        dest.writeList(unacceptList);
        dest.writeList(todayList);
        dest.writeList(tomorrowList);
        dest.writeList(futureList);
        dest.writeList(finishList);
        dest.writeList(total);
        dest.writeInt(hasMoreFinishedTasks ? 1 : 0);
        dest.writeInt(finishedTasksCount);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // JsonTask's loader lets readList rebuild the parceled elements. readList appends, which
        // gives an exact copy only because the lists start empty when constructed.
        ClassLoader loader = JsonTask.class.getClassLoader();
        source.readList(outOfDateList, loader);
        source.readList(rejectedList, loader);
        source.readList(unacceptList, loader);
        source.readList(todayList, loader);
        source.readList(tomorrowList, loader);
        source.readList(futureList, loader);
        source.readList(finishList, loader);
        source.readList(total, loader);
        hasMoreFinishedTasks = source.readInt() != 0;
        finishedTasksCount = source.readInt();
    }

    @Override
    protected void setJsonBody(JSONObject obj) throws JSONException {
        JSONArray jsonArr = null;
        // "taskMembers" wins whenever the key exists. If its value is not an array, optJSONArray
        // returns null, "tasks" is never tried, and no tasks are read.
        if (obj.has("taskMembers")) {
            jsonArr = obj.optJSONArray("taskMembers");
        } else if (obj.has("tasks")) {
            jsonArr = obj.optJSONArray("tasks");
        }
        if (jsonArr != null) {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.getJSONObject(i);
                JsonTask jsonTask = new JsonTask();
                jsonTask.setJson(json);
                total.add(jsonTask);
                // Same rejected rule as the schedule parser: the task gets type 2, but only tasks
                // owned by someone else go into rejectedList.
                if (jsonTask.getStatus() == EntityHelper.STATE_FOUR) {
                    jsonTask.setType(2);
                    if (!UserPrefs.loadUser().getUid().equals(jsonTask.owner.uid)) {
                        rejectedList.add(jsonTask);
                    }
                } else if (jsonTask.getStatus() == EntityHelper.STATE_THREE) {
                    jsonTask.setType(1);
                    unacceptList.add(jsonTask);
                } else {

                    Calendar jsonCalendar = Calendar.getInstance();
                    jsonCalendar.setTimeInMillis(jsonTask.getDate());
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTimeInMillis(System.currentTimeMillis());
                    Calendar tomorrowCalendar = Calendar.getInstance();
                    tomorrowCalendar.setTimeInMillis(System.currentTimeMillis());
                    tomorrowCalendar.add(Calendar.DATE, 1);
                    // There is no finished-status branch here. Any other status is sorted purely
                    // by date, so a task due yesterday gets type 0 whatever its status.
                    if (jsonTask.getDate() < System.currentTimeMillis()) {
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

        // Nothing is sorted in this class. The today, tomorrow and later buckets simply end up in
        // reverse response order.
        List<JsonTask> temp = new ArrayList<JsonTask>();
        for (int j = todayList.size() - 1; j >= 0; j--) {
            temp.add(todayList.get(j));
        }
        todayList = temp;

        temp = new ArrayList<JsonTask>();
        for (int j = tomorrowList.size() - 1; j >= 0; j--) {
            temp.add(tomorrowList.get(j));
        }
        tomorrowList = temp;

        temp = new ArrayList<JsonTask>();
        for (int j = futureList.size() - 1; j >= 0; j--) {
            temp.add(futureList.get(j));
        }
        futureList = temp;

        // Android's getString turns JSON booleans and numbers into text, so both true and "true"
        // work. Boolean.valueOf gives false for any text other than "true", in any letter case.
        if (obj.has("hasMoreFinishedTasks")) {
            String hasMore = obj.getString("hasMoreFinishedTasks");
            if (!TextUtils.isEmpty(hasMore)) {
                hasMoreFinishedTasks = Boolean.valueOf(hasMore);
            }
        }
        // Integer.valueOf throws NumberFormatException, not JSONException, on non-numeric text.
        if (obj.has("finishedTasksCount")) {
            String count = obj.getString("finishedTasksCount");
            if (!TextUtils.isEmpty(count)) {
                finishedTasksCount = Integer.valueOf(count);
            }
        }

        // Each finished task goes into both finishList and total with type 6.
        JSONArray finishedArray = obj.optJSONArray("finishedTasks");

        if (finishedArray != null) {
            for (int i = 0; i < finishedArray.length(); i++) {
                JSONObject json = finishedArray.getJSONObject(i);
                JsonTask jsonTask = new JsonTask();
                jsonTask.setJson(json);
                finishList.add(jsonTask);
                total.add(jsonTask);
                jsonTask.setType(6);
            }
            // This overwrites any "finishedTasksCount" read above. With a count of "25" and a
            // 10-element array, the result is 10, so the response count survives only when
            // "finishedTasks" is absent.
            finishedTasksCount = finishedArray.length();
        }

    }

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
        return finishList;
    }

    /**
     * Builds a new list on each call, so adding to it leaves total unchanged. The task objects
     * themselves are shared.
     */
    @Override
    public ArrayList<JsonElementTitle> getList() {
        ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
        list.addAll(total);
        return list;
    }

}
