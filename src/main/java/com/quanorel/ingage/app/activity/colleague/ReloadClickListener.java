/*
 * Click listener for the cover image that ScrollVisibilityUpdater shows; a tap follows the
 * updater's chain back to ColleagueSelect and calls onCoverClick on it.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {

    private ScrollVisibilityUpdater task;


    ReloadClickListener(ScrollVisibilityUpdater task) {
        this.task = task;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        task.task.listener.select.onCoverClick(task.task.listener.select);
    }
}
