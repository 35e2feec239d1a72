/*
 * Shows the to-do/finished filter panel of TaskListNew when its trigger is touched. The panel is
 * found and set up only on the first touch: it is pushed below the title bar, given a select
 * listener and filled with two items whose ids 0 and 1 are the values tabIndex takes. Every touch
 * then makes it visible, and hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class TaskListFilterCallback implements OnTouchHoldListener {
    final TaskListNew taskList;

    TaskListFilterCallback(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onTouchDown() {
        // filterLayout stays non-null after the first setup, so the two items are added only once.
        if (taskList.filterLayout == null) {
            taskList.filterLayout = (IosFilterLayout) taskList.findViewById(R.id.ios_filter_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskList.filterLayout.getLayoutParams();
            View dateView = taskList.findViewById(R.id.titleLayout);
            // The title bar's height at touch time becomes both the top margin and the panel
            // offset; a 120 px bar gives a 120 px margin, so the panel opens just under the title.
            int bottom = dateView.getHeight();
            params.topMargin = bottom;
            taskList.filterLayout.setLayoutParams(params);
            taskList.filterLayout.setOffset(params.topMargin);
            taskList.filterLayout.setItemListener(new TaskListFilterSelectListener(this));
            // tabIndex is passed as the selected id, so the current tab shows as chosen when the
            // panel is built.
            taskList.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(taskList, R.string.task_to_do_title), 0L, taskList.tabIndex);
            taskList.filterLayout.addDivider();
            taskList.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(taskList, R.string.task_finished_title), 1L, taskList.tabIndex);
        }
        taskList.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHoldChanged(boolean holded) {
    }
}
