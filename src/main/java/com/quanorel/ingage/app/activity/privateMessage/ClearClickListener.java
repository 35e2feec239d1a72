/*
 * Clears the search field when the clear button is clicked, after reporting the click to the event
 * tracer. The resulting empty-text change reaches SearchTextWatcher, which restores the full list.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearClickListener implements View.OnClickListener {
    final SearchBarHelper owner;

    ClearClickListener(SearchBarHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.owner.searchEdit.setText("");
    }
}
