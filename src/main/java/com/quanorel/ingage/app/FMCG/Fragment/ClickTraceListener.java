/*
 * Click listener that only passes the clicked view to NBSEventTrace.onClickEvent and takes no
 * other action.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClickTraceListener implements View.OnClickListener {
    final FmcgHomeFragment owner;

    ClickTraceListener(FmcgHomeFragment fmcgHomeFragment) {
        owner = fmcgHomeFragment;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

    }
}
