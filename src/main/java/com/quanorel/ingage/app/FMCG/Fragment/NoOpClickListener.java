/*
 * Click listener that only reports the click to NBSEventTrace and does nothing more; this class
 * never reads the fragment it holds.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    NoOpClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
