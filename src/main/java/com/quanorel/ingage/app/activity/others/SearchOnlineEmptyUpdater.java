/*
 * Restores the full SearchOnline list on the UI thread after SearchOnlineFilterTask finds an empty
 * keyword. It puts every loaded item back into the adapter, toggles the no-result text, and picks
 * the adapter state from the size of the last server page.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;

class SearchOnlineEmptyUpdater implements Runnable {

    final SearchOnlineFilterTask task;

    SearchOnlineEmptyUpdater(SearchOnlineFilterTask mTask) {
        task = mTask;
    }

    @Override
    public void run() {

        task.searchOnline.adapter.setItems(task.searchOnline.items);
        if (task.searchOnline.items.isEmpty()) {
            task.searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.VISIBLE);
        } else {
            task.searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.GONE);
        }
        // Same rule as the server callback: a last page under 10 rows sets state 2, which stops
        // SearchOnlineScrollListener from loading more, and 10 or more sets state 0; e.g.
        // extraCount 7 gives 2.
        if (task.searchOnline.extraCount < Integer.valueOf("10").intValue()) {
            task.searchOnline.adapter.setState(2);
            task.searchOnline.adapter.setState(2);
        } else {
            task.searchOnline.adapter.setState(0);
            task.searchOnline.adapter.setState(0);
        }
        // When posted by SearchOnlineFilterTask the keyword is empty, so this takes the GONE
        // branch.
        if (!TextUtils.isEmpty(task.keyword)) {
            task.searchOnline.noResultView.findViewById(R.id.search_on_line)
                    .setVisibility(View.VISIBLE);
        } else {
            task.searchOnline.noResultView.findViewById(R.id.search_on_line)
                    .setVisibility(View.GONE);
        }

        // If the field changed while the task ran, for example the user typed "a" after clearing,
        // the search reruns for the current text so stale rows are replaced.
        if (!task.keyword.equals(task.searchOnline.searchEdit.getText()
                .toString())) {
            task.searchOnline.runSearch(task.searchOnline.searchEdit.getText()
                    .toString());
        }
    }
}
