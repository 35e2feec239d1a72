package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * The refresh listener of ColleagueSelect: the choose-department headers the intent asks for were
 * added once in onCreate, so a refresh only loads colleagues.
 */
class ColleagueSelectRefreshListener implements ManualListView.OnRefreshListener {


    private ColleagueSelect select;


    ColleagueSelectRefreshListener(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }


    @Override
    public void onRefresh() {
        // Colleagues load on every call.
        select.loadColleagues(1);
    }
}
