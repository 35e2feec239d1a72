/*
 * On click, traces the event and asks SearchOnline for a page through requestPage, the same call
 * SearchOnlineScrollListener makes when the list rests at its end.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchOnlineReloadClickListener implements View.OnClickListener {

    final SearchOnline searchOnline;

    SearchOnlineReloadClickListener(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        searchOnline.requestPage();
    }
}
