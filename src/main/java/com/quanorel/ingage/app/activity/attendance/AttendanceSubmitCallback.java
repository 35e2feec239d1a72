/*
 * Handles the reply to a sign submission on AttendanceDetailOld. With scode "0", the server's
 * currentTimeMillis becomes the first sign time if none is shown yet, and otherwise the last sign
 * time. The matching field of the stored attendanceDetail is then overwritten with the same
 * millis, so the next submit sees it. Any other scode is looked up as a string resource by name
 * and shown as a toast. The error callbacks re-enable the sign button and restore its
 * click_me_to_sign label so the user can retry. A successful reply relies on attendanceDetail
 * having been set earlier by the query callback.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

class AttendanceSubmitCallback extends ResultHandler {
    final AttendanceDetailOld detailOld;

    AttendanceSubmitCallback(AttendanceDetailOld attendanceDetailOld, Context context) {
        super(context);
        detailOld = attendanceDetailOld;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        detailOld.attendanceSubmit = (JsonAttendanceSubmit) jsonElement;
        if (detailOld.attendanceSubmit.scode.equals("0")) {

            // An empty firstTimeText means nothing has been signed yet, so this reply fills the
            // first slot rather than the last.
            if (TextUtils.isEmpty(detailOld.firstTimeText)) {

                // Concatenating with "" and then calling Long.parseLong turns currentTimeMillis
                // into a long; a non-numeric value would throw NumberFormatException.
                detailOld.firstTimeText = DateFormatUtils.formatTimeIfSameMonth(Long.parseLong("" + detailOld.attendanceSubmit.currentTimeMillis));

                detailOld.showFirstSignTime();
                //重置最近签到时间
                detailOld.attendanceDetail.firstTime = "" + detailOld.attendanceSubmit.currentTimeMillis;
            } else {
                detailOld.lastTimeText = DateFormatUtils.formatTimeIfSameMonth(Long.parseLong("" + detailOld.attendanceSubmit.currentTimeMillis));
                //如果伯时间为空.不转动圆圈.直接更新签到时间
                if (!TextUtils.isEmpty(detailOld.attendanceDetail.lastTime)) {
                    //需要重置
                    detailOld.needLastReset = true;
                    // needLastReset is read by FastProgressStepRunnable, which puts the ring back
                    // to -1 on its next tick and clears the flag, so it is set before the reset
                    // starts.
                    detailOld.resetLastSignTime();
                } else {
                    detailOld.showLastSignTime();
                }
                // The stored lastTime is updated only after the branch, so the emptiness check
                // above saw the previous value.
                detailOld.attendanceDetail.lastTime = "" + detailOld.attendanceSubmit.currentTimeMillis;
            }
        } else {
            // The scode itself is used as the name of the string resource holding the message.
            detailOld.showToast(StringResources.getStringByName(getContext(), detailOld.attendanceSubmit.scode));
        }
    }

    @Override
    protected void onErrorHandled() {
        detailOld.signButton.setEnabled(true);
        // The label view is found by R.id.text and cast to TextView; its text goes back to
        // click_me_to_sign while the button is enabled again.
        TextView textView = (TextView) detailOld.findViewById(R.id.text);
        textView.setText(LabelUtils.getTemplateString(detailOld, R.string.click_me_to_sign));
    }

    @Override
    public void onSpecialError() {
        detailOld.showToast(detailOld.getString(R.string.connect_err));
        detailOld.signButton.setEnabled(true);
        TextView textView = (TextView) detailOld.findViewById(R.id.text);
        textView.setText(LabelUtils.getTemplateString(detailOld, R.string.click_me_to_sign));
    }

    @Override
    public void showErrorToast() {
        super.showErrorToast();

        detailOld.signButton.setEnabled(true);
        TextView textView = (TextView) detailOld.findViewById(R.id.text);
        textView.setText(LabelUtils.getTemplateString(detailOld, R.string.click_me_to_sign));
    }
}
