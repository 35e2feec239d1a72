/*
 * Applies the group list load on the UI thread. A null or empty result sets adapter state 3;
 * otherwise the groups are appended and state 2 is set.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import java.util.ArrayList;

 class PMGroupListLoadDone implements Runnable {
    final PMGroupListLoadTask task;
    final ArrayList items;

     PMGroupListLoadDone(PMGroupListLoadTask task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        if (null == items || items.isEmpty()) {
            task.adapter.setState(3);
        } else {
            task.pmGroupList.groups.addAll(items);
            task.adapter.setState(2);
        }
    }
}
