/*
 * Shows a filter result in the display screen's adapter on the UI thread, then reruns the filter
 * if needed.
 */
package com.quanorel.ingage.app.activity.colleague;

import java.util.ArrayList;

class ColleagueListUpdater implements Runnable {

    final ColleagueDisplayFilterTask parent;
    final ArrayList sortedList;

    ColleagueListUpdater(ColleagueDisplayFilterTask parent, ArrayList sortedList) {
        this.parent = parent;
        this.sortedList = sortedList;
    }

    @Override
    public void run() {
        parent.display.adapter.setItems(sortedList);
        parent.display.adapter.notifyDataSetChanged();
        // If the search text changed while the background filter ran, filtering starts again with
        // the current text so the list matches it.
        if (!parent.keyword.equals(parent.display.searchText.getText().toString())) {
            parent.display.onSearchTextChanged(parent.display.searchText.getText().toString());
        }
    }
}
