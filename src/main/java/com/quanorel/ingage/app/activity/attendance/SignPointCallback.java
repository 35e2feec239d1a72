/*
 * Handles the reply that loads the sign point for a start-work or end-work sign on
 * AttendanceDetail. A reply with scode "0" copies the point coordinates, allowed range and
 * workingEnd onto the activity, and sets serverTime from the device clock. If either coordinate is
 * missing, the screen goes pending: both buttons turn grey and unclickable and the no-point tip
 * appears. Otherwise, an end-work sign before the working end time asks for confirmation first,
 * while any other case restarts secondary location updates at once. Errors dismiss the dialog and
 * re-enable the end-work button.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SignPointCallback extends ResultHandler {
    final AttendanceDetail detail;

    SignPointCallback(AttendanceDetail attendanceDetail, Context context) {
        super(context);
        detail = attendanceDetail;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        boolean endWorkMode = detail.endWorkMode;
        if (endWorkMode) {
            // The end-work button is re-enabled before scode is checked, so error replies also
            // leave it clickable; the pending branch below may disable it again.
            detail.btnEndWork.setClickable(true);
        }
        detail.attendanceDetail = (JsonAttendanceDetail) jsonElement;
        // Only scode "0" is applied. Any other code leaves every field as it is and shows the error toast.
        if (detail.attendanceDetail.scode.equals("0")) {
            // A null or empty latitude keeps the previous pointLatitude; a non-numeric value
            // throws NumberFormatException.
            if (!(detail.attendanceDetail.latitude == null
                    || TextUtils.isEmpty(detail.attendanceDetail.latitude))) {
                detail.pointLatitude = Double.parseDouble(detail.attendanceDetail.latitude);
            }
            if (!(detail.attendanceDetail.longitude == null
                    || TextUtils.isEmpty(detail.attendanceDetail.longitude))) {
                detail.pointLongitude = Double.parseDouble(detail.attendanceDetail.longitude);
            }
            if (!TextUtils.isEmpty(detail.attendanceDetail.scope)) {
                // An empty scope keeps the old allowedRange; a non-integer scope throws
                // NumberFormatException.
                detail.allowedRange = Integer.parseInt(detail.attendanceDetail.scope);
            }
            detail.workingEnd = detail.attendanceDetail.workingEnd;
            // serverTime is taken from System.currentTimeMillis on the device, not from any field
            // of the reply.
            detail.serverTime = "" + System.currentTimeMillis();
            // The test reads the reply's strings rather than the parsed fields, so a point kept
            // from an earlier reply does not stop the screen going pending.
            if (TextUtils.isEmpty(detail.attendanceDetail.latitude)
                    || TextUtils.isEmpty(detail.attendanceDetail.longitude)) {
                detail.tvDistance.setText("");
                detail.pending = true;
                // Both buttons are disabled regardless of which mode is active.
                detail.btnStartWork.setClickable(false);
                detail.btnStartWork.setBackgroundResource(R.drawable.button_attendance_gray);
                detail.btnEndWork.setClickable(false);
                detail.btnEndWork.setBackgroundResource(R.drawable.button_attendance_gray);
                detail.dismissDialog();
                detail.showNoPointTip();
                // Returning here skips both clearing pending and starting location updates, so no
                // sign can proceed without a point.
                return;
            }
            // Clearing pending lets the location listeners update the distance label again.
            detail.pending = false;
            // Ask for confirmation when ending work before the configured end time
            if (detail.endWorkMode
                    && !TextUtils.isEmpty(detail.workingEnd)
                    && detail.isTimeOfDayBefore(Long.parseLong(detail.serverTime),
                    Long.parseLong(detail.workingEnd))
                    ) {
                // Reached when workingEnd parses as a long and isTimeOfDayBefore finds serverTime
                // earlier. The dialog is kept in secondaryDialog: EarlyEndWorkSignCancelListener
                // restores the buttons and dismisses, and ContinueEndWorkClickListener restarts
                // location updates.
                UiHelper uiHelper = new UiHelper();
                detail.secondaryDialog = uiHelper.showTwoButtonCallbackDialog(
                        detail,
                        LabelUtils.getLabelFromApp(R.string.dialog_hint),
                        LabelUtils.getLabelFromApp(R.string.not_to_end_work_time_whether_go_on),
                        LabelUtils.getLabelFromApp(R.string.dialog_confirm),
                        LabelUtils.getLabelFromApp(R.string.dialog_cancel),
                        new EarlyEndWorkSignCancelListener(this),
                        new ContinueEndWorkClickListener(this)
                );
                // Cancelling the dialog instead of pressing a button also restores the buttons,
                // through DialogCancelListener.
                detail.secondaryDialog.setOnCancelListener(new DialogCancelListener(this));
            }
            else {
                // Location is stopped before it is started, the same pair of calls
                // ContinueEndWorkClickListener makes after confirmation.
                detail.stopSecondaryLocationUpdates();
                detail.startSecondaryLocationUpdates();
            }
        } else {
            // This calls the override below, so a non-zero scode also dismisses the dialog and
            // re-enables the end-work button.
            showErrorToast();
        }
    }

    @Override
    protected void onErrorHandled() {
        // Unlike onSpecialError, this path shows no toast.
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
        if (detail.endWorkMode) {
            detail.btnEndWork.setClickable(true);
        }
        detail.dismissDialog();
    }
}
