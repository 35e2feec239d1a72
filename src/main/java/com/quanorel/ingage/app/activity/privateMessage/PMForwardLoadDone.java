/*
 * Applies the result of the forward list load on the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

 class PMForwardLoadDone implements Runnable {
    final PMForwardLoadTask task;
    final ArrayList items;

     PMForwardLoadDone(PMForwardLoadTask task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        // A null or empty load sets adapter state 3 and hides the recent section; otherwise the
        // items are appended to pmList, state 2 is set and the section is shown.
        if (null == items || items.isEmpty()) {
            task.adapter.setState(3);
            task.rootView.findViewById(R.id.recent).setVisibility(View.GONE);
        } else {
            task.pmForward.pmList.addAll(items);
            task.adapter.setState(2);
            task.rootView.findViewById(R.id.recent).setVisibility(View.VISIBLE);
        }
    }
}
