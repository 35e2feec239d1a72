/*
 * Links the refresh gesture of a ManualListView to department loading in ColleagueList; the
 * listener keeps only the activity reference and does no work itself.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListRefreshListener implements ManualListView.OnRefreshListener {

    private ColleagueList activity;


    ColleagueListRefreshListener(ColleagueList colleagueList) {
        this.activity = colleagueList;
    }

    @Override
    public void onRefresh() {
        // Forwards the list's refresh callback to loadDepartments with argument 1.
        activity.loadDepartments(1);
    }
}
