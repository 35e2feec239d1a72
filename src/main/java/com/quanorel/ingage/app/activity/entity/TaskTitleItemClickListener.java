/*
 * One button of the task-title sheet. On click it logs feedsHint when it is set, then creates a
 * task titled with the entry at its index.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

import java.util.ArrayList;

class TaskTitleItemClickListener implements View.OnClickListener {
    private final TaskTitlesClickListener parent;
    /**
     * Shared with the sheet's other buttons. The title is read from it at click time, so index
     * must stay in range for this list.
     */
    private final ArrayList titles;
    private final int index;

    TaskTitleItemClickListener(TaskTitlesClickListener parent, ArrayList titles, int index) {
        this.parent = parent;
        this.titles = titles;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!TextUtils.isEmpty(parent.main.feedsHint)) {
            AnalyticsEvents.trackEvent(parent.main, parent.main.feedsHint);
        }
        // The raw list element is cast to String, which matches the ArrayList<String> the sheet
        // passes in.
        parent.main.createTask((String)titles.get(index));
    }
}
