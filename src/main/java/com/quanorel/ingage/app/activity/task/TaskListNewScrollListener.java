/*
 * Records where the visible rows end on each scroll callback. When scrolling stops at the end and
 * the finished adapter is in state 0, it requests the next page of finished tasks.
 */
package com.quanorel.ingage.app.activity.task;

import android.widget.AbsListView;

/**
 * Loads more finished tasks once the list is scrolled to its end.
 */
class TaskListNewScrollListener implements AbsListView.OnScrollListener {
    final TaskListNew taskList;
    private int lastVisibleEnd;

    TaskListNewScrollListener(TaskListNew taskListNew) {
        this.taskList = taskListNew;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastVisibleEnd is one past the last visible row, so rows 10 to 19 give 20.
        lastVisibleEnd = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The end test allows one row of slack: with 21 rows, any end of 20 or more counts as the
        // end.
        if (taskList.finishedAdapter.getState() == 0
                && lastVisibleEnd >= view.getCount() - 1
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            taskList.loadFinishedTasks();
        }
    }
}
