/*
 * Loads pages of attendance records into the AttendanceRecords list. With scode "0" the page is
 * appended; when page is 1 the list is cleared first, so a refresh replaces old rows. The refresh
 * is then ended and the adapter set to state 2, or to state 3 if the list is empty. On error the
 * adapter goes to state 4 and page is stepped back by one.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecords;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AttendanceRecordsCallback extends ResultHandler {

	final AttendanceRecords activity;

	AttendanceRecordsCallback(AttendanceRecords activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		activity.records = (JsonAttendanceRecords) data;
		if (activity.records.scode.equals("0")) {
			if (activity.page == 1) {
				activity.recordItems.clear();
			}
			activity.recordItems.addAll(activity.records.attendanceRecords);
			activity.recordList.onRefreshComplete();
			activity.adapter.setState(2);
			if (activity.recordItems == null || activity.recordItems.size() < 1) {
				activity.adapter.setState(3);
			}
			activity.adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onErrorHandled() {
		activity.adapter.setState(4);
		activity.recordList.onRefreshComplete();
		activity.page--;
	}
}
