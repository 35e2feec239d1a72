package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueForSelectRefreshListener implements ManualListView.OnRefreshListener {

    final ColleagueForSelect select;

    ColleagueForSelectRefreshListener(ColleagueForSelect select) {
        this.select = select;
    }

    /**
     * This runs on each refresh. The department headers were added once in onCreate, so a refresh
     * only reloads the colleagues.
     */
    @Override
    public void onRefresh() {
        select.loadColleagueIds(1);
    }
}
