/*
 * Click listener whose only action is reporting the clicked view to NBSEventTrace; nothing on the
 * fragment changes.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClickListener implements View.OnClickListener {
    final FmcgChartHomeFragment fragment;

    EmptyClickListener(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
