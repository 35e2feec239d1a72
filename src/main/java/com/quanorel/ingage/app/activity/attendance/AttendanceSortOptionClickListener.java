/*
 * Handles a tap on one row of the time-range panel. All rows share the statistics screen's
 * timeSortIndex and the options array. The last option is the custom range, which slides the
 * custom date panel in instead of applying a range. Any other option closes the panel, saves the
 * choice per user, clears the stored custom dates, works out the start and end times, and reloads
 * the records.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

/**
 * 时间范围点击listener
 *
 */
class AttendanceSortOptionClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;
    /**
     * This row's position in options; options.length - 1 is the custom-range entry.
     */
    final int index;
    final String[] options;
    final ImageView checkView;
    final TextView labelView;

    AttendanceSortOptionClickListener(AttendanceStatistics attendanceStatistics, int timeSortIndex, String[] sortOptionItems,
                                      ImageView imageView, TextView textView) {
        statistics = attendanceStatistics;
        index = timeSortIndex;
        options = sortOptionItems;
        checkView = imageView;
        labelView = textView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Tapping the row already selected does nothing, except for the custom entry, which always
        // reopens the date panel.
        if (index == statistics.timeSortIndex && index != options.length - 1) {
            return;
        }
        // Clears the check mark and colour on every row before marking this one, so only one row
        // appears selected.
        for (int i = 0; i < statistics.activityTimeLayout.getChildCount(); i++) {
            statistics.activityTimeLayout.getChildAt(i).findViewById(R.id.selected)
                    .setVisibility(View.GONE);
            ((TextView) statistics.activityTimeLayout.getChildAt(i).findViewById(R.id.content))
                    .setTextColor(Color.parseColor("#FF292F33"));
        }
        checkView.setVisibility(View.VISIBLE);
        labelView.setTextColor(statistics.getResources().getColor(R.color.dialog_text_blue));
        statistics.timeSiftText.setText(options[index]);
        statistics.timeSortIndex = index;
        if (statistics.timeSortIndex == options.length - 1) {
            // Makes the option list one screen wide and shifts it a full screen width to the left,
            // while the custom panel moves to zero margin and takes its place.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statistics.activityTimeLayout.getLayoutParams();
            lp.width = statistics.screenWidth;
            lp.setMargins(-statistics.screenWidth, 0, 0, 0);
            statistics.activityTimeLayout.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) statistics.customTimeLayout.getLayoutParams();
            lp2.setMargins(0, 0, 0, 0);
            statistics.customTimeLayout.setLayoutParams(lp2);
            // Both panels start one screen width to the right and slide to their laid-out
            // positions over 300 ms.
            TranslateAnimation mShowAction = new TranslateAnimation(
                    Animation.ABSOLUTE, statistics.screenWidth, Animation.ABSOLUTE,
                    0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            mShowAction.setDuration(300);
            statistics.activityTimeLayout.startAnimation(mShowAction);
            statistics.customTimeLayout.startAnimation(mShowAction);

        } else {
            statistics.hideTimePanel();
            AppContext.getInstance().getPreferences()
                    .edit()
                    .putLong("time_sort_attendance_activity_filter_" + UserPrefs.loadUser().getUid(),
                            statistics.timeSortIndex).commit();
            // Choosing a preset range sets the stored custom start and end for this user to 0.
            AppContext.getInstance().getPreferences()
                    .edit()
                    .putLong("start_time_attendance_activity_filter_" + UserPrefs.loadUser().getUid(), 0)
                    .commit();
            AppContext.getInstance().getPreferences()
                    .edit()
                    .putLong("end_time_attendance_activity_filter_" + UserPrefs.loadUser().getUid(), 0)
                    .commit();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            statistics.startTime = statistics.getStartTime();
            statistics.endTime = statistics.getEndTime();
            // If either time comes back as 0, the range falls back to the current calendar week,
            // from Monday 00:00:00 to Sunday 23:59:59.
            if (statistics.startTime == 0 || statistics.endTime == 0) {
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (day + 5) % 7 counts the days
                // since Monday: Wednesday 4 gives 2, Sunday 1 gives 6 and Monday 2 gives 0.
                statistics.startTime = calendar.getTimeInMillis()
                        - ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) * (1000 * 60 * 60 * 24);
                // Seven days in milliseconds is 604,800,000, which fits in an int; subtracting
                // 1000 ends the range one second before the next Monday.
                statistics.endTime = statistics.startTime + (1000 * 60 * 60 * 24 * 7)
                        - (1000);
            }
            statistics.startDateView
                    .setText(DateFormatUtils.formatLongDate(statistics.startTime));
            statistics.endDateView.setText(DateFormatUtils.formatLongDate(statistics.endTime));
            statistics.updateCustomRangeText();
            statistics.loadAllRecords(true, true);
        }
    }
}
