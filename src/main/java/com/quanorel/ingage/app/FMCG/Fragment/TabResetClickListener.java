/*
 * Handles the "no terminals" alert from NearbyTerminalsCallback by moving the home fragment back
 * to the left tab (index 0) and redrawing the tabs and top bar.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabResetClickListener implements View.OnClickListener {
    final NearbyTerminalsCallback owner;

    TabResetClickListener(NearbyTerminalsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.home.tabIndex = 0;
        owner.home.updateTabs();
    }
}
