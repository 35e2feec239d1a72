package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 个人资料页下属筛选框的监听事件
 */
class ToggleOptionClickListener implements View.OnClickListener {

    final ProfileHomePage page;

    ToggleOptionClickListener(ProfileHomePage page) {
        this.page = page;
    }

    /**
     * Flips hasMemberPerformance between 0 and 1, then reloads chart and entity ladder with the
     * new value while keeping hasSubUserPerformance; the menu closes afterwards.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        page.requestType = 1;
        if (page.hasMemberPerformance == 1) {
            page.hasMemberPerformance = 0;
            page.loadChart(page.periodType, page.hasSubUserPerformance,
                    page.hasMemberPerformance);
            page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUserPerformance,
                    page.hasMemberPerformance);
        } else {
            page.hasMemberPerformance = 1;
            page.loadChart(page.periodType, page.hasSubUserPerformance,
                    page.hasMemberPerformance);
            page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUserPerformance,
                    page.hasMemberPerformance);
        }
        page.subordinateMenu.dismiss();
    }
}
