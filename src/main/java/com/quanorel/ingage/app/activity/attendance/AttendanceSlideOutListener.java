/*
 * Finishes hiding the time panel when its hide animation ends, setting both the time option list
 * and the shared time-and-type container to GONE.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;
import android.view.animation.Animation;

/**
 * 时间面板隐藏动画结束时Listener
 *
 */
class AttendanceSlideOutListener implements Animation.AnimationListener {
    final AttendanceStatistics statistics;

    AttendanceSlideOutListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Doing this only at the animation's end lets the slide-out play on screen first.
        statistics.activityTimeLayout.setVisibility(View.GONE);
        statistics.timeAndTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
