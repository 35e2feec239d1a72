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
     * enabled selects the target: true flips hasSubUserActions between 0 and 1 and reloads the
     * action list; false flips hasSubUserPerformance and reloads chart and entity ladder.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        page.requestType = 1;
        // The flag is written before each load because the load is called with the new value;
        // requestType is 1 first, and the subordinate menu closes either way.
        if (enabled) {
            if (page.hasSubUserActions == 1) {
                page.hasSubUserActions = 0;
                page.loadActionsList(page.getPeriodRange()[0],
                        page.getPeriodRange()[1], page.hasSubUserActions);
            } else {
                page.hasSubUserActions = 1;
                page.loadActionsList(page.getPeriodRange()[0],
                        page.getPeriodRange()[1], page.hasSubUserActions);
            }
        } else {
            if (page.hasSubUserPerformance == 1) {
                page.hasSubUserPerformance = 0;
                page.loadChart(page.periodType, page.hasSubUserPerformance,
                        page.hasMemberPerformance);
                page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUserPerformance,
                        page.hasMemberPerformance);
            } else {
                page.hasSubUserPerformance = 1;
                page.loadChart(page.periodType, page.hasSubUserPerformance,
                        page.hasMemberPerformance);
                page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUserPerformance,
                        page.hasMemberPerformance);
            }
        }
        page.subordinateMenu.dismiss();
    }
}
