/*
 * Closes SearchOnline on click after tracing the event; unlike SearchOnlineSelectClickListener it
 * sets no result before finishing.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchOnlineCloseClickListener implements View.OnClickListener {

    final SearchOnline searchOnline;

    SearchOnlineCloseClickListener(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        searchOnline.finish();
    }
}
