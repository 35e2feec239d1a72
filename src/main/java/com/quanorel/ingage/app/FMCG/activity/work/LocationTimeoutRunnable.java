/*
 * When run, checks the activity's coordinates: if either latitude or longitude is still exactly
 * 0.0, it shows a location-failed alert. The alert has one confirm button and no listener.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationTimeoutRunnable implements Runnable {
    final FmcgAttendanceDatail activity;

    LocationTimeoutRunnable(FmcgAttendanceDatail fmcgAttendanceDatail) {
        activity = fmcgAttendanceDatail;
    }

    @Override
    public void run() {
        if (activity.latitude == 0.0D || activity.longitude == 0.0D) {
            UiHelper.showAlertDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.location_failed), LabelUtils.getTemplateString(activity, R.string.confirm), null);
        }
    }
}
