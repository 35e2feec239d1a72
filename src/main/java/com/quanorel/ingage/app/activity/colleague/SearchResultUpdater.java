/*
 * Shows a search result in the picker on the UI thread by installing a new ColleagueAdapter over
 * the sorted list, then reruns the search if the text changed while it ran.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class SearchResultUpdater implements Runnable {

    final ColleagueSearchTask parent;
    final ArrayList sortedList;

    SearchResultUpdater(ColleagueSearchTask parent, ArrayList sortedList) {
        this.parent = parent;
        this.sortedList = sortedList;
    }

    @Override
    public void run() {
        ColleagueAdapter filterAdapter = new ColleagueAdapter(parent.select,
                R.layout.list_colleague_inner, sortedList, parent.select.listType == 4 ? 2 : 3,
                true);
        // Marks the item passed in the launching intent's name extra as selected.
        filterAdapter.setSelectedItem((JsonElementTitle) parent.select.getIntent()
                .getParcelableExtra("name"));
        filterAdapter.setState(2);
        // The new adapter links back to the main listAdapter and copies its accountDetail and
        // toSchedule values.
        filterAdapter.linkedAdapter = parent.select.listAdapter;
        filterAdapter.accountDetail = parent.select.listAdapter.accountDetail;
        filterAdapter.toSchedule = parent.select.listAdapter.toSchedule;
        parent.select.cursorList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        parent.select.updateEmptyView();
        // This catches text typed while the search was still running.
        if (!parent.keyword.equals(parent.select.searchEditText.getText().toString())) {
            parent.select.filterColleagues(parent.select.searchEditText.getText().toString());
        }
    }

}
