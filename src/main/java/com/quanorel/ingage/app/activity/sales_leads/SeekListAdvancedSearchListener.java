/*
 * Opens advanced search from the seek list with the smart view's items, business types and
 * belongId.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.entity.AdvancedSearch;

import java.util.ArrayList;

class SeekListAdvancedSearchListener implements View.OnClickListener {

    final SeekList owner;

    SeekListAdvancedSearchListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no smart view loaded, or no items in it, the click is ignored.
        if (owner.smartView == null || owner.smartView.items.size() == 0)
            return;
        Intent intent = new Intent(owner, AdvancedSearch.class);
        // The raw cast makes the list a Serializable extra; it throws if items is some other List
        // type.
        intent.putExtra("list", (ArrayList) owner.smartView.items);
        intent.putExtra("businessTypes", owner.smartView.bussinessTypes);
        intent.putExtra("belongId", owner.belongId);
        owner.startActivityForResult(intent, 54);
    }
}
