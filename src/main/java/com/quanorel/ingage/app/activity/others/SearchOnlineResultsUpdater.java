/*
 * Shows the local filter matches in SearchOnline on the UI thread. It swaps the adapter's items
 * for the matches, toggles the no-result text, sets state 2, and shows the online search prompt
 * when the keyword is non-empty.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class SearchOnlineResultsUpdater implements Runnable {

    final SearchOnlineFilterTask task;
    final ArrayList matches;

    SearchOnlineResultsUpdater(SearchOnlineFilterTask mTask, ArrayList mMatches) {
        task = mTask;
        matches = mMatches;
    }

    @Override
    public void run() {

        task.searchOnline.adapter.setItems(matches);
        if (matches.isEmpty()) {
            task.searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.VISIBLE);
        } else {
            task.searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.GONE);
        }

        // State 2 is set whatever the match count, so SearchOnlineScrollListener requests no
        // server pages for a locally filtered list.
        task.searchOnline.adapter.setState(2);
        if (!TextUtils.isEmpty(task.keyword)) {
            task.searchOnline.noResultView.findViewById(R.id.search_on_line)
                    .setVisibility(View.VISIBLE);
        } else {
            task.searchOnline.noResultView.findViewById(R.id.search_on_line)
                    .setVisibility(View.GONE);
        }

        // As in SearchOnlineEmptyUpdater, a field edited during filtering triggers runSearch for
        // its current text.
        if (!task.keyword.equals(task.searchOnline.searchEdit.getText()
                .toString())) {
            task.searchOnline.runSearch(task.searchOnline.searchEdit.getText()
                    .toString());
        }
    }
}
