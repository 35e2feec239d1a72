/*
 * Fills the search box with the owner's current keyword when the hint is clicked.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekListFillHintListener implements View.OnClickListener {

    final SeekList owner;

    SeekListFillHintListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Setting the text runs any TextWatcher attached to the box, as typing would.
        owner.searchEdit.setText(owner.getSearchKeyword());
    }
}
