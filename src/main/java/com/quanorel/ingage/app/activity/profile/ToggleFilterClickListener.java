package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 个人资料页下属筛选框的监听事件
 */
class ToggleFilterClickListener implements View.OnClickListener {

    final ProfileHomePage page;
    final boolean enabled;

    ToggleFilterClickListener(ProfileHomePage page, boolean enabled) {
        this.page = page;
        this.enabled = enabled;
    }

    /**
     * enabled selects the target: true flips AxesChartSubordinate between 0 and 1 and reloads the
     * action list; false flips hasSubUser and reloads chart and entity ladder.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        page.requestMode = 1;
        // The flag is written before each load because the load is called with the new value;
        // requestMode is 1 first, and the subordinate menu closes either way.
        if (enabled) {
            if (page.AxesChartSubordinate == 1) {
                page.AxesChartSubordinate = 0;
                page.loadActionsList(page.getPeriodRange()[0],
                        page.getPeriodRange()[1], page.AxesChartSubordinate);
            } else {
                page.AxesChartSubordinate = 1;
                page.loadActionsList(page.getPeriodRange()[0],
                        page.getPeriodRange()[1], page.AxesChartSubordinate);
            }
        } else {
            if (page.hasSubUser == 1) {
                page.hasSubUser = 0;
                page.loadChart(page.periodType, page.hasSubUser,
                        page.hasMember);
                page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUser,
                        page.hasMember);
            } else {
                page.hasSubUser = 1;
                page.loadChart(page.periodType, page.hasSubUser,
                        page.hasMember);
                page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUser,
                        page.hasMember);
            }
        }
        page.subordinateMenu.dismiss();
    }
}
