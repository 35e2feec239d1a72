/*
 * Posted with a delay by StartWorkCallback after a successful submit. It shows the sign success,
 * opens AttendanceEndWorkResult with the submit result under "attendance_submit", and then
 * finishes the current activity.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Intent;

class NavigateEndWorkRunnable implements Runnable {
    final StartWorkCallback owner;

    NavigateEndWorkRunnable(StartWorkCallback owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      owner.activity.showSignSuccess();
      Intent intent = new Intent(owner.activity, AttendanceEndWorkResult.class);
      intent.putExtra("attendance_submit", owner.activity.attendanceSubmit);
      owner.activity.startActivity(intent);
      owner.activity.finish();
    }
  }
