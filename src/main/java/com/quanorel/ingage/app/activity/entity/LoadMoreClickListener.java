/*
 * Loads the next page of ObjectMain's feed when the load-more view is tapped, using the same
 * loadFeeds(false) call the scroll listener makes at the list end.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener {
    final ObjectMain main;

    LoadMoreClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.main.loadFeeds(false);
    }
}
