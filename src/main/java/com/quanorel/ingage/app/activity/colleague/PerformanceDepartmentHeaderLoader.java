package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * The refresh listener of ColleagueSelect: the choose-department headers the intent asks for were
 * added once in onCreate, so a refresh only loads colleagues.
 */
class PerformanceDepartmentHeaderLoader implements ManualListView.OnRefreshListener {


    private ColleagueSelect ne;


    PerformanceDepartmentHeaderLoader(ColleagueSelect colleagueSelect) {
        this.ne = colleagueSelect;
    }


    @Override
    public void onRefresh() {
        // Colleagues load on every call.
        ne.loadColleagues(1);
    }
}
