/*
 * On click, reports to NBSEventTrace, empties the search box (which fires its text watchers) and
 * then calls the host's onSearchStart.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchClearClickListener implements View.OnClickListener {
    final FragmentSearchHelper page;

    SearchClearClickListener(FragmentSearchHelper page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        page.searchEdit.setText("");
        page.onSearchStart();
    }
}
