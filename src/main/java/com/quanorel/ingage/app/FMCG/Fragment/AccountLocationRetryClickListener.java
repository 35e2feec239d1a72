/*
 * Restarts locating on the fragment's circumStoreMap when clicked, after reporting the click to
 * NBSEventTrace; unlike the refresh path, it leaves locateRetryCount unchanged.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountLocationRetryClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    AccountLocationRetryClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.circumStoreMap.startLocating();
    }
}
