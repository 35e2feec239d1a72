/*
 * Handles the response to an attendance submission and stores the result on the activity. On scode
 * "0", it either finishes a resubmission by showing success and reloading the details, or builds a
 * message from areaException and shows a confirm/cancel dialog. Every path closes the progress
 * dialog and re-enables the end-work button when work is being ended.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 拜访考勤提交后台提交消息的回调
 */
class AttendanceSubmitCallback extends ResultHandler
{
	final FmcgAttendanceDatail activity;

	AttendanceSubmitCallback(FmcgAttendanceDatail activity, Context c)
	{
		super(c);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		activity.attendanceSubmit = (JsonAttendanceSubmit) result;
		// This runs before the scode check, so the button becomes clickable again on success and
		// on a server-side failure alike.
		if (activity.isEndWork)
		{
			activity.endWorkButton.setClickable(true);
		}
		// SCODE 0 请求成功 ; 其他 请求失败
		if (activity.attendanceSubmit.scode.equals("0"))
		{

			activity.dismissDialog();
			// A resubmission clears its flag first, so the next success takes the dialog path; it
			// then re-fetches the attendance details.
			if (activity.isResubmit)
			{
				activity.isResubmit = false;
				activity.showSuccess();
				if (activity.attendanceSubmit.lastTime == 0)
				{
					activity.requestDetail();
				} else
				{
					activity.requestDetail();
				}
			} else
			{
				// areaException：0则考勤成功、其他情况指示异常。
				// 设置提示语
				switch ((int) activity.attendanceSubmit.areaException)
				{
				// 考勤成功
				case 0:
					// The {replace1} placeholder in the label is filled with the activity's
					// locationName.
					activity.pendingText = LabelUtils.getLabelFromApp(R.string.fmcg_work_attendance_success).replace(
							"{replace1}", activity.locationName);
					break;
				// 考勤异常
				case 1:
					activity.pendingText = LabelUtils.getLabelFromApp(R.string.fmcg_work_attendance_exception).replace(
							"{replace1}", activity.locationName);
					break;
				// 考勤异常
				case 2:
					activity.pendingText = LabelUtils.getLabelFromApp(R.string.fmcg_work_attendance_exception).replace(
							"{replace1}", activity.locationName);
					break;
				// 无考勤账号
				case 3:
					activity.pendingText = LabelUtils.getLabelFromApp(R.string.fmcg_work_attendance_no_account).replace(
							"{replace1}", activity.locationName);
					break;

				default:
					break;
				}
				UiHelper.showTwoButtonCallbackDialog(
						activity,
						LabelUtils.getLabelFromApp(R.string.dialog_hint),
						activity.pendingText,
						LabelUtils.getLabelFromApp(R.string.dialog_confirm),
						LabelUtils.getLabelFromApp(R.string.dialog_cancel),
						new AttendanceEnableClickListener(this),
						new AttendanceRetryClickListener(this));
			}

		} else
		{
			activity.dismissDialog();
			// The toast text is the string resource whose name is the returned scode.
			activity.showToast(StringResources.getStringByName(this.getContext(),
					activity.attendanceSubmit.scode));
		}
	}

	@Override
	protected void onErrorHandled()
	{
		// Error paths repeat the cleanup of a finished submission: they close the progress dialog
		// and restore the end-work button.
		activity.dismissDialog();
		if (activity.isEndWork)
		{
			activity.endWorkButton.setClickable(true);
		}
	}

	@Override
	public void showErrorToast()
	{
		super.showErrorToast();
		activity.dismissDialog();
		if (activity.isEndWork)
		{
			activity.endWorkButton.setClickable(true);
		}
	}

	@Override
	public void onSpecialError()
	{
		activity.dismissDialog();
		if (activity.isEndWork)
		{
			activity.endWorkButton.setClickable(true);
		}
		activity.showToast(activity.getString(R.string.connect_err));
	}
}
