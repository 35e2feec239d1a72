/*
 * Applies a filter-panel choice to TaskScheduleList: the chosen id becomes currentTab, the title
 * shows the schedule to-do or finished text, and switchTab shows that tab.
 */
package com.quanorel.ingage.app.activity.task;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class TaskScheduleFilterSelectListener implements IosFilterLayout.OnItemSelectListener {
    final TaskScheduleFilterCallback filterHost;

    TaskScheduleFilterSelectListener(TaskScheduleFilterCallback callback) {
        this.filterHost = callback;
    }

    @Override
    public void onItemSelected(long itemId) {
        // Ids are 0 and 1 from TaskScheduleFilterCallback; RemoveTaskDialogCallback later reads
        // currentTab to pick which lists a delete edits.
        filterHost.scheduleList.currentTab = (int) itemId;
        if (filterHost.scheduleList.currentTab == 0) {
            (((TextView) filterHost.scheduleList.findViewById(R.id.title))).setText(LabelUtils.getTemplateString(filterHost.scheduleList, R.string.task_schedule_to_do_title));
        } else {
            (((TextView) filterHost.scheduleList.findViewById(R.id.title))).setText(LabelUtils.getTemplateString(filterHost.scheduleList, R.string.task_schedule_finished_title));
        }
        filterHost.scheduleList.switchTab(filterHost.scheduleList.currentTab);
    }
}
