package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Applies SearchTask results on the UI thread.
 */
class SearchResultUpdater implements Runnable {
    final SearchTask task;

    SearchResultUpdater(SearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Results of an outdated search are dropped: the box text, lowercased and without "[",
        // must still equal the task's key. State 2 marks an empty result.
        if (task.watcher.host.searchEdit.getText().toString().toLowerCase().replace("[", "").equals(task.keyword)) {
            task.watcher.host.adapter.setItems(task.results);
            if (task.results.size() == 0) {
                task.watcher.host.adapter.setState(2);
                task.watcher.host.adapter.notifyDataSetChanged();
            } else {
                task.watcher.host.adapter.notifyDataSetChanged();
            }
            task.watcher.host.refreshList();
        }

    }
}
