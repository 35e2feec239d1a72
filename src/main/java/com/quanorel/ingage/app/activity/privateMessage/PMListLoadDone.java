/*
 * Merges a page of locally stored messages into the message list on the UI thread. It then updates
 * the loading state and either asks the server for messages or refreshes the empty view.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

 class PMListLoadDone implements Runnable {
    final PMListLoadTask task;
    final ArrayList items;

     PMListLoadDone(PMListLoadTask task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        // pos is captured before anything changes; a value of 1 leads to requestMessages(false) at
        // the end, and any other value only refreshes the empty state.
        int pos = task.pmList.scrollPosition;
        if (items.isEmpty()) {
            task.pmList.scrollPosition = -1; // 已经无法查看更多的消息
        } else {
            // Items already shown by id, or by a positive matching compareId, are dropped from the
            // page. j-- keeps the index on the element that shifted into its place. For example,
            // removing item 0 sets j to -1, and ++j brings it back to 0.
            for (int j = 0; j < items.size() && j >= 0; ++j) {
                for (JsonElement e : task.pmList.messages) {
                    if (!(e instanceof JsonPM))
                        continue;
                    JsonPM pm = (JsonPM) e;
                    if (((JsonPM) items.get(j)).id == pm.id
                            || (pm.compareId > 0 && ((JsonPM) items.get(j)).compareId == pm.compareId)) {
                        items.remove(j--);
                        break;
                    }
                }
            }
            task.pmList.messages.addAll(items);
            task.pmList.adapter.notifyDataSetChanged();
        }
        task.pmList.isLoading = false;
        // State 2 is set only after the first page, once no older messages remain.
        if (!task.pmList.isFirstPage && !task.pmList.canLoadMore) {
            task.pmList.adapter.setState(2);
        }

        task.pmList.updateSearchBarVisibility();

        if (pos == 1)
            task.pmList.requestMessages(false);
        else
            task.pmList.refreshEmptyState();
    }
}
