/*
 * Runs on the UI thread after FilterContactsTask to show search results. It builds a new
 * ColleagueListAdapter over the filtered items, copies the linked adapter, account detail and
 * schedule settings from ContactSelect's main adapter, and swaps it into the list view. If the
 * text changed during filtering, it runs the search again.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class ContactListUpdater implements Runnable {
    final FilterContactsTask filterTask;

    final ArrayList<JsonElementTitle> items;

    ContactListUpdater(FilterContactsTask filterTask, ArrayList<JsonElementTitle> items) {
        this.filterTask = filterTask;
        this.items = items;
    }

    @Override
    public void run() {
        // The fourth argument is 2 when listType is 4, and 3 for any other list type.
        ColleagueListAdapter adapter = new ColleagueListAdapter(filterTask.contactSelect,
                R.layout.list_contact_inner,
                items,
                filterTask.contactSelect.listType == 4 ? 2 : 3,
                true);
        adapter.setTransferItem((JsonElementTitle) (filterTask.contactSelect.getIntent().getParcelableExtra(
                "name")));
        adapter.setState(2);
        adapter.linkedAdapter = filterTask.contactSelect.adapter;
        adapter.accountDetail = filterTask.contactSelect.adapter.accountDetail;
        adapter.openSchedule = filterTask.contactSelect.adapter.openSchedule;
        filterTask.contactSelect.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        filterTask.contactSelect.updateEmptyView();
        // Filtering runs off the UI thread, so the user may have typed more in the meantime.
        // Comparing with the current text starts a new search for it, so stale results do not stay
        // on screen.
        if (!filterTask.searchText.equals(filterTask.contactSelect.searchEdit.getText().toString())) {
            filterTask.contactSelect.onSearchTextChanged(
                    filterTask.contactSelect.searchEdit.getText().toString());
        }
    }
}
