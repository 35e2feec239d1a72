/*
 * Receives the outcome of the department request for ColleagueList and pushes it into that
 * screen's department list, ending the pull-to-refresh on both success and error.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListDepartmentsCallback extends ResultHandler {
    final ColleagueList activity;
    ColleagueListDepartmentsCallback(ColleagueList activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected void onSuccess(JsonElement data) {
        // The titles are also stored back on the activity, because the search watcher restores
        // this unfiltered list when the query is cleared.
        activity.departments = activity.departmentHandler.getTitles();
        activity.departmentAdapter.setItems(activity.departments);
        activity.departmentAdapter.setState(2);
        activity.departmentAdapter.notifyDataSetChanged();
        ((ManualListView) activity.departmentsList.getListView()).onRefreshComplete();
    }

    @Override
    protected void onErrorHandled() {
        // No items are changed on error; only the adapter state moves to 4.
        activity.departmentAdapter.setState(4);
        ((ManualListView) activity.departmentsList.getListView()).onRefreshComplete();
    }
}
