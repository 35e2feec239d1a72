/*
 * Handles the attendance-detail response and decides whether to warn about ending work early or to
 * go straight to locating. On scode "0" it stores the detail and its working end time on the
 * activity, then compares the current time with that end time. It then either shows a two-button
 * dialog wired to AttendanceConfirmClickListener and AttendanceCancelClickListener, or calls
 * startLocating. Every failure path dismisses the activity's dialog and, in end-work mode, makes
 * the end-work button clickable again.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AttendanceTimeCheckCallback extends ResultHandler {
    final FmcgAttendanceDatail activity;

    AttendanceTimeCheckCallback(FmcgAttendanceDatail fmcgAttendanceDatail, Context context) {
        super(context);
        activity = fmcgAttendanceDatail;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        // In end-work mode the button is re-enabled before the result code is checked, so it
        // becomes usable whatever the outcome.
        if (activity.isEndWork) {
            activity.endWorkButton.setClickable(true);
        }
        activity.attendanceDetail = (JsonAttendanceDetail) jsonelement;
        // Only scode "0" continues to the time check; any other code shows the error and dismisses the dialog.
        if (activity.attendanceDetail.scode.equals("0")) {
            activity.workingEndTime = activity.attendanceDetail.workingEnd;
            // Despite the field name, this time comes from the device clock; it is turned into a
            // string and parsed back below. workingEndTime must also be a numeric string, or
            // parseLong throws.
            activity.serverTimeText = (new StringBuilder()).append(System.currentTimeMillis()).toString();
            // An empty end time, or start-work mode, skips the warning and goes straight to
            // locating.
            if (activity.isEndWork && !TextUtils.isEmpty(activity.workingEndTime) && activity.isTimeOfDayNotAfter(Long.parseLong(activity.serverTimeText), Long.parseLong(activity.workingEndTime)))
            {
                // The progress dialog is dismissed before the warning opens. Cancel then continues
                // to locating, while confirm only re-enables the buttons.
                activity.dismissDialog();
                new UiHelper();
                activity.alternateDialog = UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.not_to_end_work_time_whether_go_on), LabelUtils.getLabelFromApp(R.string.dialog_confirm), LabelUtils.getLabelFromApp(R.string.dialog_cancel), new AttendanceConfirmClickListener(this), new AttendanceCancelClickListener(this));
                return;
            } else {
                activity.startLocating();
                return;
            }
        } else {
            showErrorToast();
        }
    }

    @Override
    protected void onErrorHandled() {
        activity.dismissDialog();
        if (activity.isEndWork) {
            activity.endWorkButton.setClickable(true);
        }
    }

    @Override
    public void onSpecialError() {
        activity.dismissDialog();
        if (activity.isEndWork) {
            activity.endWorkButton.setClickable(true);
        }
        activity.showToast(activity.getString(R.string.connect_err));
    }

    @Override
    public void showErrorToast() {
        super.showErrorToast();
        if (activity.isEndWork) {
            activity.endWorkButton.setClickable(true);
        }
        activity.dismissDialog();
    }
}
