/*
 * Clicking the member option of the subordinate filter menu toggles the member flag. It then
 * reloads the page's chart and entity ladder for the current periodType and entityId. Both loads
 * get the same flags, so they stay in step.
 */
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
     * Flips hasMember between 0 and 1, then reloads chart and entity ladder with the
     * new value while keeping hasSubUser; the menu closes afterwards.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        page.requestMode = 1;
        // Any value other than 1 counts as off, so 0 or an unexpected value becomes 1.
        if (page.hasMember == 1) {
            page.hasMember = 0;
            page.loadChart(page.periodType, page.hasSubUser,
                    page.hasMember);
            page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUser,
                    page.hasMember);
        } else {
            page.hasMember = 1;
            page.loadChart(page.periodType, page.hasSubUser,
                    page.hasMember);
            page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUser,
                    page.hasMember);
        }
        page.subordinateMenu.dismiss();
    }
}
