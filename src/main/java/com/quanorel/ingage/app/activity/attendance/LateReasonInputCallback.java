/*
 * Stores the text entered for the late reason on the activity, cut to its first 100 characters.
 * For example, a 130-character entry keeps characters 0 through 99, and a null string throws.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.util.UiHelper;

class LateReasonInputCallback implements UiHelper.StringCallback {
    final AttendanceStartWorkResult activity;

    LateReasonInputCallback(AttendanceStartWorkResult activity) {
      this.activity = activity;
    }

    @Override
    public void onResult(String string) {
      activity.lateReason = string.toString();
      if (activity.lateReason.length() > 100) {
        activity.lateReason = activity.lateReason.substring(0, 100);
      }
    }
  }
