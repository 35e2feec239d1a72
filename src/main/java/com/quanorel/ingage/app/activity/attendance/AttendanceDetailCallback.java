/*
 * Applies the server's attendance detail reply to the AttendanceDetail screen. The reply is stored
 * on the activity and applied only when scode is "0" and errorType is 0. Any other reply blanks
 * both start time fields, hides the distance and start-work rows, and greys out and disables both
 * work buttons. A connection failure shows the connection error toast.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AttendanceDetailCallback extends ResultHandler
{
	final AttendanceDetail activity;
	AttendanceDetailCallback(AttendanceDetail activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		// The cast requires the reply to have been parsed as JsonAttendanceDetail; any other type
		// throws ClassCastException.
		activity.attendanceDetail = (JsonAttendanceDetail) data;
		if(activity.attendanceDetail.scode.equals("0")&&activity.attendanceDetail.errorType==0){
			activity.applyAttendanceDetail(activity.attendanceDetail);
		}else{
			activity.startTime = "";
			activity.startTimeText = "";
			activity.tvDistance.setVisibility(View.INVISIBLE);
			activity.llStartWorkTitle.setVisibility(View.INVISIBLE);
			activity.llStartWorkValue.setVisibility(View.INVISIBLE);
			activity.btnStartWork.setClickable(false);
			activity.btnStartWork.setBackgroundResource(R.drawable.button_attendance_gray);
			activity.btnEndWork.setClickable(false);
			activity.btnEndWork.setBackgroundResource(R.drawable.button_attendance_gray);
		}
	}

	/**
	 * Handled errors leave the screen as it was.
	 */
	@Override
	protected void onErrorHandled() {
	}

	@Override
	public void onSpecialError() {
		activity.showToast(activity.getString(R.string.connect_err));
	}
	

	@Override
	public void showErrorToast() {
		super.showErrorToast();
	}
}
