package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListRefreshListener implements ManualListView.OnRefreshListener {

    private ColleagueList ne;


    ColleagueListRefreshListener(ColleagueList colleagueList) {
        this.ne = colleagueList;
    }

    @Override
    public void onRefresh() {
        // Forwards the list's refresh callback to refreshColleagues with argument 1.
        ne.refreshColleagues(1);
    }
}
