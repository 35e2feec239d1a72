/*
 * Connects a ManualListView refresh gesture to the ColleagueList it was built with, so that
 * activity keeps sole charge of reloading colleagues.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListLoadMoreListener implements ManualListView.OnRefreshListener {

    private ColleagueList activity;


    ColleagueListLoadMoreListener(ColleagueList colleagueList) {
        this.activity = colleagueList;
    }

    @Override
    public void onRefresh() {
        // Forwards the list's refresh callback to loadColleagues with argument 1.
        activity.loadColleagues(1);
    }
}
