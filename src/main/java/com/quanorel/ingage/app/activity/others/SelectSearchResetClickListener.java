/*
 * Starts a fresh server search for the text in the field: it hides the search prompt, sets
 * pageNumber to 0, copies the field into searchKey, empties the adapter and calls doSearch.
 * doSearch then raises pageNumber to 1, so SelectSearchRequestCallback clears old data before
 * adding the new page.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectSearchResetClickListener implements View.OnClickListener {

    final SelectSearch selectSearch;

    SelectSearchResetClickListener(SelectSearch mSelectSearch) {
        selectSearch = mSelectSearch;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        selectSearch.searchClickView.setVisibility(View.GONE);
        selectSearch.pageNumber = 0;
        selectSearch.searchKey = selectSearch.searchEditText.getText()
                .toString();
        selectSearch.adapter.getItems().clear();
        selectSearch.doSearch();
    }
}
