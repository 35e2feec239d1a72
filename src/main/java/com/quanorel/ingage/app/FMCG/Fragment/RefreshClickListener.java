/*
 * On click, reports the view to NBSEventTrace and reloads the profile fragment's feeds through
 * loadFeeds(false).
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
    final PersonProfileFragment fragment;

    RefreshClickListener(PersonProfileFragment personProfileFragment) {
        fragment = personProfileFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadFeeds(false);
    }
}
