/*
 * Handles the server reply to a check-in or check-out sent from the detail screen. A result code
 * of "0" counts as success: the screen shows its success state, opens the start-work or end-work
 * result screen, then closes itself. Every other path dismisses the progress dialog, and in
 * end-work mode it makes the end-work button clickable again so the user can retry.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 签到签退成功回调
 */
class AttendanceDetailSubmitCallback extends ResultHandler {
    final AttendanceDetail detail;

    AttendanceDetailSubmitCallback(AttendanceDetail attendanceDetail, Context context) {
        super(context);
        detail = attendanceDetail;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The end-work button is re-enabled before the result is inspected, so it is usable again
        // whatever code comes back.
        if (detail.endWorkMode) {
            detail.btnEndWork.setClickable(true);
        }
        detail.attendanceSubmit = (JsonAttendanceSubmit) result;
        if (detail.attendanceSubmit.scode.equals("0")) {
            detail.showSignSuccess();
            // A lastTime of 0 selects the start-work result screen, and any other value selects
            // the end-work one; both receive the whole submit result.
            if (detail.attendanceSubmit.lastTime == 0) {
                Intent intent = new Intent(detail, AttendanceStartWorkResult.class);
                intent.putExtra("attendance_submit", detail.attendanceSubmit);
                detail.startActivity(intent);
            } else {
                Intent intent = new Intent(detail, AttendanceEndWorkResult.class);
                intent.putExtra("attendance_submit", detail.attendanceSubmit);
                detail.startActivity(intent);
            }

            detail.finish();

        } else {
            detail.dismissDialog();
            // The non-zero scode is turned into a message through StringResources.
            detail.showToast(StringResources.getStringByName(getContext(), detail.attendanceSubmit.scode));
        }

    }

    @Override
    protected void onErrorHandled() {
        detail.dismissDialog();
        if (detail.endWorkMode) {
            detail.btnEndWork.setClickable(true);
        }
    }

    @Override
    public void onSpecialError() {
        detail.dismissDialog();
        if (detail.endWorkMode) {
            detail.btnEndWork.setClickable(true);
        }
        detail.showToast(detail.getString(R.string.connect_err));
    }

    @Override
    public void showErrorToast() {
        super.showErrorToast();
        detail.dismissDialog();
        if (detail.endWorkMode) {
            detail.btnEndWork.setClickable(true);
        }
    }
}
