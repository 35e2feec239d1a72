/*
 * One page of tasks read from "taskList", plus a hasMore flag, for paged loading. writeToParcel
 * writes the base state, the task list and then hasMore as 1 or 0, and readParcel reads them back
 * in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTasksGroup extends JsonBase {
    public boolean hasMore;


    public JsonTasksGroup() {
    }

    public static final Parcelable.Creator<JsonTasksGroup> CREATOR = new Parcelable.Creator<JsonTasksGroup>() {

        @Override
        public JsonTasksGroup createFromParcel(Parcel source) {
            return new JsonTasksGroup(source);
        }

        @Override
        public JsonTasksGroup[] newArray(int size) {
            return new JsonTasksGroup[size];
        }
    };

    JsonTasksGroup(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(tasks);
        dest.writeInt(hasMore ? 1 : 0);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // readArrayList replaces the tasks field with a new list rather than appending to it.
        tasks = source.readArrayList(JsonTask.class.getClassLoader());
        hasMore = source.readInt() == 1;

    }

    /**
     * Field initializers run before the constructor body, so this list exists before the parcel
     * constructor calls readParcel.
     */
    private List<JsonTask> tasks = new ArrayList<JsonTask>();

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        JSONArray jsonArr = json.optJSONArray("taskList");
        if (jsonArr != null) {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject itemJson = jsonArr.getJSONObject(i);
                JsonTask task = new JsonTask();
                task.setJson(itemJson);
                tasks.add(task);
            }
        }
        // getBoolean throws JSONException when "hasMore" is missing or cannot be read as a
        // boolean. Tasks already added above stay in the list.
        hasMore = json.getBoolean("hasMore");
    }

    public List<JsonTask> getTasks() {
        return tasks;
    }

}
