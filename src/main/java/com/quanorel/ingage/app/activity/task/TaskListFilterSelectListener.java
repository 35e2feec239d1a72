/*
 * Applies a choice from the filter panel: the item id becomes TaskListNew.tabIndex, the title is
 * set to the matching to-do or finished text, and the list then switches to that tab.
 */
package com.quanorel.ingage.app.activity.task;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class TaskListFilterSelectListener implements IosFilterLayout.OnItemSelectListener {
    final TaskListFilterCallback filterHost;

    TaskListFilterSelectListener(TaskListFilterCallback callback) {
        this.filterHost = callback;
    }

    @Override
    public void onItemSelected(long itemId) {
        // Ids 0 and 1 come from TaskListFilterCallback; any id other than 0 shows the finished
        // title.
        filterHost.taskList.tabIndex = (int) itemId;
        if (filterHost.taskList.tabIndex == 0) {
            (((TextView) filterHost.taskList.findViewById(R.id.title))).setText(LabelUtils.getTemplateString(filterHost.taskList, R.string.task_to_do_title));
        } else {
            (((TextView) filterHost.taskList.findViewById(R.id.title))).setText(LabelUtils.getTemplateString(filterHost.taskList, R.string.task_finished_title));
        }
        filterHost.taskList.switchTab(filterHost.taskList.tabIndex);
    }
}
