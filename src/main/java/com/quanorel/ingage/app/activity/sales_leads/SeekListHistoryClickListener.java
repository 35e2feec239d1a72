/*
 * On click, hides the search history and writes the given history strings into the search box.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class SeekListHistoryClickListener implements View.OnClickListener {

    final SeekList owner;

    final ArrayList items;

    SeekListHistoryClickListener(SeekList owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Each pass overwrites the text, so the box ends with the last item; an empty list changes
        // nothing.
        for (int i = 0; i < items.size(); i++) {
            owner.historyLayout.setVisibility(View.GONE);
            owner.searchEdit.setText((CharSequence) items.get(i));
        }
    }
}
