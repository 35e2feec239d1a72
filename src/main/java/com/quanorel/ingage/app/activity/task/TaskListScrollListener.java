/*
 * Loads the next page of a TaskList when scrolling stops with the last row in view, as long as the
 * list adapter's state is 0.
 */
package com.quanorel.ingage.app.activity.task;

import android.widget.AbsListView;

import com.quanorel.ingage.app.activity.entity.ObjectList;

class TaskListScrollListener implements AbsListView.OnScrollListener {

    /**
     * One past the last visible position, updated on every scroll callback.
     */
    private int lastVisibleItem;

    final ObjectList.ListEntry controller;

    final TaskList list;


    TaskListScrollListener(TaskList taskList, ObjectList.ListEntry controllerEntry) {
        list = taskList;
        controller = controllerEntry;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // only load more while the loader reports state 0
        if (controller.adapter.getState() != 0) {
            return;

        }
        // For example, first 15 and visible 5 give 20; with a count of 20, an idle stop there
        // loads more.
        if (lastVisibleItem == view.getCount() && scrollState == SCROLL_STATE_IDLE) {
            list.loadList(2, -1L, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }
}
