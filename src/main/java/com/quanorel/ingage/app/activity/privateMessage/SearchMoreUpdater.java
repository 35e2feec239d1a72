/*
 * Applies SearchMoreTask results on the UI thread. It sets the adapter to state 2 and hands it the
 * items, showing the empty layout with the searched keyword only when the list is empty.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import java.util.ArrayList;

class SearchMoreUpdater implements Runnable {

    final SearchMoreTask task;
    final ArrayList items;

    SearchMoreUpdater(SearchMoreTask task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        task.watcher.list.messageAdapter.setState(2);
        // Both branches replace the adapter items; they differ only in the empty layout and key
        // text.
        if (items.size() == 0) {
            task.watcher.list.keyText.setText(task.watcher.list.keyword);
            task.watcher.list.emptyLayout.setVisibility(View.VISIBLE);
            task.watcher.list.messageAdapter.setItems(items);//这里items是不为空的
            task.watcher.list.messageAdapter.notifyDataSetChanged();
        } else {
            task.watcher.list.emptyLayout.setVisibility(View.GONE);
            task.watcher.list.messageAdapter.setItems(items);
            task.watcher.list.messageAdapter.notifyDataSetChanged();
        }
    }
}
