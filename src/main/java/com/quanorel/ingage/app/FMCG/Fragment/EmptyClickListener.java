package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Does nothing beyond the trace call, so clicks on its view have no other effect.
 */
class EmptyClickListener implements View.OnClickListener {
    final FmcgHomeFragment2 fragment;

    EmptyClickListener(FmcgHomeFragment2 fmcgHomeFragment2) {
        fragment = fmcgHomeFragment2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
