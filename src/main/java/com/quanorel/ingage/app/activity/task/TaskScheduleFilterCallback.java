/*
 * Shows the to-do/finished filter panel of TaskScheduleList on touch, building it on the first
 * touch only. Setup uses the title bar's height as the top margin and offset, attaches
 * TaskScheduleFilterSelectListener, and adds two items with ids 0 and 1, the values currentTab
 * takes. Later touches only make the panel visible, and hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class TaskScheduleFilterCallback implements OnTouchHoldListener {
    final TaskScheduleList scheduleList;

    TaskScheduleFilterCallback(TaskScheduleList list) {
        this.scheduleList = list;
    }

    @Override
    public void onTouchDown() {
        // A non-null filterLayout marks setup as done, so the two items are never added a second
        // time.
        if (scheduleList.filterLayout == null) {
            scheduleList.filterLayout = (IosFilterLayout) scheduleList.findViewById(R.id.ios_filter_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scheduleList.filterLayout.getLayoutParams();
            View dateView = scheduleList.findViewById(R.id.titleLayout);
            // The title bar's height is read at touch time; a 96 px bar gives a 96 px top margin
            // and the same offset.
            int bottom = dateView.getHeight();
            params.topMargin = bottom;
            scheduleList.filterLayout.setLayoutParams(params);
            scheduleList.filterLayout.setOffset(params.topMargin);
            scheduleList.filterLayout.setItemListener(new TaskScheduleFilterSelectListener(this));
            // currentTab decides which of the two items starts out selected.
            scheduleList.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(scheduleList, R.string.task_schedule_to_do_title), 0L, scheduleList.currentTab);
            scheduleList.filterLayout.addDivider();
            scheduleList.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(scheduleList, R.string.task_schedule_finished_title), 1L, scheduleList.currentTab);
        }
        scheduleList.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHoldChanged(boolean holded) {
    }
}
