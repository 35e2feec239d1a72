/*
 * Handles the attendance detail response. It stores the parsed result on the activity and shows it
 * when the server reports success; otherwise it hides the start-work fields and disables both
 * attendance buttons.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 拜访考勤接口的回调
 */
class AttendanceDetailCallback extends ResultHandler
{
	final FmcgAttendanceDatail activity;

	AttendanceDetailCallback(FmcgAttendanceDatail activity, Context c)
	{
		super(c);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		activity.attendanceDetail = (JsonAttendanceDetail) result;
		// Success needs both scode "0" and errorType 0; any other pair takes the branch below.
		if (activity.attendanceDetail.scode.equals("0")
				&& activity.attendanceDetail.errorType == 0)
		{
			activity.showDetail(activity.attendanceDetail);
		} else 
		{// 服务器返回的异常
			activity.firstTimeStamp = "";
			activity.firstTimeDisplay = "";
			activity.startWorkTitleLayout.setVisibility(View.INVISIBLE);
			activity.startWorkValueLayout.setVisibility(View.INVISIBLE);

			// Both buttons stop taking clicks and get the grey background.
			activity.startWorkButton.setClickable(false);
			activity.startWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);

			activity.endWorkButton.setClickable(false);
			activity.endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
		}

	}

	@Override
	protected void onErrorHandled()
	{

	}

	@Override
	public void showErrorToast()
	{
		super.showErrorToast();
	}

	@Override
	public void onSpecialError()
	{
		// A special error shows only the connection-error toast and leaves the views as they are.
		activity.showToast(activity.getString(R.string.connect_err));
	}
}
