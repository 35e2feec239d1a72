/*
 * Keeps the three filter tabs consistent when the source conditions panel opens or closes. Opening
 * it highlights the source tab, turns its arrow up, and closes the time or type panel if either is
 * open, resetting that tab's colour and arrow. Closing it only resets the source tab.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

/**
 * tab Listener
 *
 */
class AttendanceTabListener implements SiftConditionsLayout.VisibilityListener {
    final AttendanceStatistics statistics;

    AttendanceTabListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // This is called before any arrow below starts arrowRotateAnim.
        statistics.clearArrowAnimations();
        if (visibility == View.VISIBLE) {
            statistics.sourceSiftText.setTextColor(statistics.selectedColor);
            statistics.sourceSiftArrow.setImageResource(R.drawable.arrow_up);
            statistics.sourceSiftArrow.startAnimation(statistics.arrowRotateAnim);
            // A panel counts as open only when both its own view and the shared timeAndTypeLayout
            // are VISIBLE. It is hidden at once here, without the animation listeners used
            // elsewhere.
            if (statistics.activityTimeLayout.getVisibility() == View.VISIBLE
                    && statistics.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
                statistics.timeSiftText.setTextColor(statistics.unselectedColor);
                statistics.timeSiftArrow.setImageResource(R.drawable.arrow_down);
                statistics.timeSiftArrow.startAnimation(statistics.arrowRotateAnim);
                statistics.timeAndTypeLayout.setVisibility(View.GONE);
                statistics.activityTimeLayout.setVisibility(View.GONE);
            }

            // Same check for the type panel, which shares timeAndTypeLayout with the time panel.
            if (statistics.typeScroll.getVisibility() == View.VISIBLE
                    && statistics.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
                statistics.typeSiftText.setTextColor(statistics.unselectedColor);
                statistics.typeSiftArrow.setImageResource(R.drawable.arrow_down);
                statistics.typeSiftArrow.startAnimation(statistics.arrowRotateAnim);
                statistics.timeAndTypeLayout.setVisibility(View.GONE);
                statistics.typeScroll.setVisibility(View.GONE);
            }
        } else {
            statistics.sourceSiftText.setTextColor(statistics.unselectedColor);
            statistics.sourceSiftArrow.setImageResource(R.drawable.arrow_down);
            statistics.sourceSiftArrow.startAnimation(statistics.arrowRotateAnim);
        }

    }

}
