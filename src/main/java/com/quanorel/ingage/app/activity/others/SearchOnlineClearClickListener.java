/*
 * Empties the SearchOnline search field on click; setting text on the field notifies its
 * registered TextWatchers, such as SearchOnlineTextWatcher, which then run the search again.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchOnlineClearClickListener implements View.OnClickListener {

    final SearchOnline searchOnline;

    SearchOnlineClearClickListener(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        searchOnline.searchEdit.setText("");
    }
}
