/*
 * Handles the reply to the attendance query for AttendanceDetailOld and writes straight into that
 * activity's fields and views. On success it shows the content view, stores the reply as
 * attendanceDetail and passes it to applyAttendanceDetail, but only when scode is "0". Every other
 * outcome puts the screen into the same fallback state: a non-zero scode, a handled error, a
 * special error or an error toast. In that state the donut progress is set to mode 4, the
 * first-time, last-time and tip views are made visible, and a status line has both placeholders
 * replaced by "0".
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AttendanceQueryCallback extends ResultHandler {
    /**
     * The activity whose fields and views every callback below reads and writes.
     */
    final AttendanceDetailOld detailOld;

    AttendanceQueryCallback(AttendanceDetailOld attendanceDetailOld, Context context) {
        super(context);
        detailOld = attendanceDetailOld;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {

        // The content view is shown before scode is checked, so it is visible on both the applied
        // branch and the fallback branch.
        detailOld.contentView.setVisibility(View.VISIBLE);
        // The cast assumes the request returns a JsonAttendanceDetail; any other subtype would
        // throw ClassCastException here.
        detailOld.attendanceDetail = (JsonAttendanceDetail) jsonElement;


        // scode is compared as a string, and a null scode would throw NullPointerException here.
        if (detailOld.attendanceDetail.scode.equals("0")) {
            detailOld.applyAttendanceDetail(detailOld.attendanceDetail);
        } else {

            // This fallback repeats the steps of the three error callbacks below, so all failure
            // paths look the same on screen.
            detailOld.donutProgress.setMode(4);
            detailOld.firstTimeView.setVisibility(View.VISIBLE);
            detailOld.lastTimeView.setVisibility(View.VISIBLE);
            detailOld.tipView.setVisibility(View.VISIBLE);
            // Both placeholders of the attendance_first_last template are filled with "0", so the
            // line reads as zero for both counts.
            String status = LabelUtils.getTemplateString(detailOld, R.string.attendance_first_last)
                    .replace("{replace1}", "0").replace("{replace2}", "0");
            detailOld.statusText.setText(status);

        }
    }

    @Override
    protected void onErrorHandled() {


        detailOld.donutProgress.setMode(4);
        detailOld.firstTimeView.setVisibility(View.VISIBLE);
        detailOld.lastTimeView.setVisibility(View.VISIBLE);
        detailOld.tipView.setVisibility(View.VISIBLE);
        String status = LabelUtils.getTemplateString(detailOld, R.string.attendance_first_last)
                .replace("{replace1}", "0").replace("{replace2}", "0");
        detailOld.statusText.setText(status);

    }

    @Override
    public void onSpecialError() {

        // Unlike onErrorHandled, this path shows the connect_err toast before resetting the view.
        detailOld.showToast(detailOld.getString(R.string.connect_err));
        detailOld.donutProgress.setMode(4);
        detailOld.firstTimeView.setVisibility(View.VISIBLE);
        detailOld.lastTimeView.setVisibility(View.VISIBLE);
        detailOld.tipView.setVisibility(View.VISIBLE);
        String status = LabelUtils.getTemplateString(detailOld, R.string.attendance_first_last)
                .replace("{replace1}", "0").replace("{replace2}", "0");
        detailOld.statusText.setText(status);
    }

    @Override
    public void showErrorToast() {
        // The base class shows its toast first, and then the same fallback state is applied.
        super.showErrorToast();

        detailOld.donutProgress.setMode(4);
        detailOld.firstTimeView.setVisibility(View.VISIBLE);
        detailOld.lastTimeView.setVisibility(View.VISIBLE);
        detailOld.tipView.setVisibility(View.VISIBLE);
        String status = LabelUtils.getTemplateString(detailOld, R.string.attendance_first_last)
                .replace("{replace1}", "0").replace("{replace2}", "0");
        detailOld.statusText.setText(status);
    }
}
