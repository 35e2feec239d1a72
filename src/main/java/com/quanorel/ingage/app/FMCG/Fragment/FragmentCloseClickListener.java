package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;

/**
 * Switches the host activity to its entities tab. The activity must be an AsyncFragmentActivity,
 * or the cast throws.
 */
class FragmentCloseClickListener implements View.OnClickListener {
    final FmcgHomeFragment2 fragment;

    FragmentCloseClickListener(FmcgHomeFragment2 fmcgHomeFragment2) {
        fragment = fmcgHomeFragment2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((AsyncFragmentActivity) fragment.activity).showEntitiesTab();
    }
}
