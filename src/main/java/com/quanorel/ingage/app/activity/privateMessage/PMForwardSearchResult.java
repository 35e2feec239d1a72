/*
 * Publishes one finished forward search on the UI thread by replacing the screen's searchResults
 * with the task's results and refreshing the adapter.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class PMForwardSearchResult implements Runnable {
    final PMForwardSearchTask searchTask;
    final String query;

    PMForwardSearchResult(PMForwardSearchTask searchTask, String query) {
        this.searchTask = searchTask;
        this.query = query;
    }

    @Override
    public void run() {
        // 仅当输入框内容仍与本次查询一致时才刷新，避免显示过期的结果。
        String searchText = searchTask.searchWatcher.searchBox.getText().toString();
        if(searchText.equals(query))
        {
        searchTask.searchWatcher.pmForward.searchResults.clear();
        searchTask.searchWatcher.pmForward.searchResults.addAll(searchTask.results);
        // An empty result also moves the adapter to state 3 before the refresh; when the query is
        // stale nothing is touched and the earlier results stay on screen.
        if (0 == searchTask.results.size()) {
            searchTask.searchWatcher.adapter.setState(3);
            searchTask.searchWatcher.adapter.notifyDataSetChanged();
        } else {
            searchTask.searchWatcher.adapter.notifyDataSetChanged();
        }
        }
    }
}
