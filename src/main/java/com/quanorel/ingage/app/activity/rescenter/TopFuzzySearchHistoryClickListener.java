/*
 * Replays saved search history when clicked. For each history entry, the owning screen's
 * linearLayouts view is hidden, and the entry is written into the search field and submitted
 * through the search button view.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class TopFuzzySearchHistoryClickListener implements View.OnClickListener {
    final TopFuzzySearch search;
    final ArrayList histories;

    TopFuzzySearchHistoryClickListener(TopFuzzySearch topfuzzysearch, ArrayList arraylist) {
        this.search = topfuzzysearch;
        this.histories = arraylist;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int i = 0;
        // Entries run in list order, and each one triggers performClick on the search button view.
        // That view is labeled with the search label followed by the quoted entry, so the last
        // entry stays in the field. An empty list does nothing.
        while (i < this.histories.size()) {
            this.search.linearLayouts.setVisibility(View.GONE);
            this.search.searchText.setText((CharSequence) this.histories.get(i));
            this.search.searchClickView.setVisibility(View.VISIBLE);
            ((TextView) this.search.searchClickView.findViewById(R.id.search_click_text)).setText(LabelUtils.getLabelFromApp(R.string.search) + "\"" + ((String) this.histories.get(i)) + "\"");
            this.search.searchClickView.performClick();
            i++;
        }
    }
}
