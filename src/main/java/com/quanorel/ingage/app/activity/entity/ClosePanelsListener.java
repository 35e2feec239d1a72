/*
 * Closes whichever of the sort and filter panels is open, restoring each one's title. Both checks
 * run, so if both panels are visible, both are closed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClosePanelsListener implements View.OnClickListener {
    final ObjectList list;

    ClosePanelsListener(ObjectList objectList) {
        list = objectList;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // For the sort panel the title is reset before hiding. For the filter panel the order
            // is reversed.
            if (list.sortArea.getVisibility() == View.VISIBLE) {
                list.resetSortTitle();
                list.hideSortPanel();
            }
            if (list.screenArea.getVisibility() == View.VISIBLE) {
                list.hideScreenPanel();
                list.resetScreenTitle();
            }
        } catch (Exception e) {
        }
    }
}
