/*
 * Holds nine int counters taken from same-named JSON keys; setJsonBody fills them from a response,
 * and readParcel and writeToParcel move them through a Parcel after the base fields in one fixed
 * order.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The counts the field-sales work page shows under each of its cells.
 */
public class JsonWorkItemsCount extends JsonBase {
	/**
	 * Each counter is 0 until set, and stays 0 when its key is absent from the reply.
	 */
	public int visitCount;
	public int attendanceCount;
	public int meetingCount;
	public int visitPlanCount;
	public int orderCount;
	public int taskCount;
	public int approveCount;
	public int workReportCount;
	public int expenseCount;

	public static final Parcelable.Creator<JsonWorkItemsCount> CREATOR = new JsonWorkItemsCountCreator();

	public JsonWorkItemsCount() {
	}

	JsonWorkItemsCount(Parcel in) {
		readParcel(in);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// The nine reads follow exactly the write order in writeToParcel, visitCount first and
		// expenseCount last; adding a counter means adding it at the same position on both sides.
		visitCount = in.readInt();
		attendanceCount = in.readInt();
		meetingCount = in.readInt();
		visitPlanCount = in.readInt();
		orderCount = in.readInt();
		taskCount = in.readInt();
		approveCount = in.readInt();
		workReportCount = in.readInt();
		expenseCount = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(visitCount);
		dest.writeInt(attendanceCount);
		dest.writeInt(meetingCount);
		dest.writeInt(visitPlanCount);
		dest.writeInt(orderCount);
		dest.writeInt(taskCount);
		dest.writeInt(approveCount);
		dest.writeInt(workReportCount);
		dest.writeInt(expenseCount);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// optInt returns 0 for a missing or unconvertible value, so a reply such as
		// {"visitCount":3} leaves the other eight counters at 0.
		visitCount = json.optInt("visitCount");
		attendanceCount = json.optInt("attendanceCount");
		meetingCount = json.optInt("meetingCount");
		visitPlanCount = json.optInt("visitPlanCount");
		orderCount = json.optInt("orderCount");
		taskCount = json.optInt("taskCount");
		approveCount = json.optInt("approveCount");
		workReportCount = json.optInt("workReportCount");
		expenseCount = json.optInt("expenseCount");
	}
}
