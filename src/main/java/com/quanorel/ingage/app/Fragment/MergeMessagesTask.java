/*
 * Applies a batch from LoadMessagesTask on the UI thread: loaded messages that match one in the
 * batch are removed, and the batch goes to the front. An empty batch sets pendingCount to -1
 * instead. Either way the list is then sorted and redrawn, and the loading flags, search bar and
 * empty state are updated.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class MergeMessagesTask implements Runnable {
    final LoadMessagesTask task;
    final ArrayList items;

    MergeMessagesTask(final LoadMessagesTask loadMessagesTask, final ArrayList list) {
        this.task = loadMessagesTask;
        this.items = list;
    }

    @Override
    public void run() {
        if (!this.items.isEmpty()) {
            int i = 0;
            try {
                // Drop loaded messages that the new ones replace
                for (; i < this.task.fragment.pmItems.size() && i >= 0; i++) {
                    for (final JsonPM pm : (ArrayList<JsonPM>) this.items) {
                        final JsonElement jsonElement = this.task.fragment.pmItems.get(i);
                        // Entries that are not JsonPM are kept.
                        if (!(jsonElement instanceof JsonPM)) {
                            continue;
                        }
                        final JsonPM jsonPM = (JsonPM) jsonElement;
                        if (pm.id == jsonPM.id || jsonPM.compareId > 0L && pm.compareId == jsonPM.compareId) {
                            this.task.fragment.pmItems.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // Any exception only ends the removal pass; the batch is inserted regardless.
            this.task.fragment.pmItems.addAll(0, this.items);
            this.task.fragment.adapter.notifyDataSetChanged();
        } else {
            this.task.fragment.pendingCount = -1;
        }
        this.task.fragment.sortMessages();
        this.task.fragment.adapter.notifyDataSetChanged();
        this.task.fragment.isLoading = false;
        if (!this.task.fragment.pmItems.isEmpty()) {
            this.task.fragment.adapter.setState(2);
        }
        this.task.fragment.isRefreshing = true;
        this.task.fragment.showSearchBar();
        this.task.fragment.showEmptyState();
    }
}
