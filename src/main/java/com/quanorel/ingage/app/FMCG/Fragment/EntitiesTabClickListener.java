/*
 * On click, reports the view to NBSEventTrace, then asks the hosting activity to show its entities
 * tab. That activity must be an AsyncFragmentActivity, or the cast throws ClassCastException.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;

class EntitiesTabClickListener implements View.OnClickListener {
    final FmcgChartHomeFragment fragment;

    EntitiesTabClickListener(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((AsyncFragmentActivity) fragment.activity).showEntitiesTab();
    }
}
