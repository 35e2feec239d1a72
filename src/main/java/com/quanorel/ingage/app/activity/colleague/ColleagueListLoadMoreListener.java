package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueListLoadMoreListener implements ManualListView.OnRefreshListener {

    private ColleagueList ne;


    ColleagueListLoadMoreListener(ColleagueList colleagueList) {
        this.ne = colleagueList;
    }

    @Override
    public void onRefresh() {
        // Forwards the list's refresh callback to loadColleagues with argument 1.
        ne.loadColleagues(1);
    }
}
