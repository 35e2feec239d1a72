/*
 * Checks whether a fix has reached AttendanceDetail yet. If latitude or longitude is still zero,
 * it shows a location_failed alert with a single confirm button.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationFailedRunnable implements Runnable {
    final AttendanceDetail detail;

    LocationFailedRunnable(AttendanceDetail attendanceDetail) {
        detail = attendanceDetail;
    }

    @Override
    public void run() {
        // Zero in either coordinate counts as failure, the same test the location listeners use to
        // reject a fix.
        if (detail.latitude == 0
                || detail.longitude == 0) {
            UiHelper.showAlertDialog(
                    detail,
                    LabelUtils.getTemplateString(detail, R.string.dialog_hint),
                    LabelUtils.getTemplateString(detail, R.string.location_failed),
                    LabelUtils.getTemplateString(detail, R.string.confirm),
                    null);
        }
    }
}
