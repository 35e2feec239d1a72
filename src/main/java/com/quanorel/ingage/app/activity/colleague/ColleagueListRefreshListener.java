package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListRefreshListener implements ManualListView.OnRefreshListener {

    private ColleagueList ne;


    ColleagueListRefreshListener(ColleagueList colleagueList) {
        this.ne = colleagueList;
    }

    @Override
    public void onRefresh() {
        // Forwards the list's refresh callback to loadDepartments with argument 1.
        ne.loadDepartments(1);
    }
}
