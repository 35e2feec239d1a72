/*
 * Opens the MultiSelectedList screen showing the adapter's current selection. refreshSelection
 * attaches this listener to the selected bar only while at least one title is selected.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class LeadMultiSelectClickListener implements View.OnClickListener {
    final LeadListAdapter adapter;

    LeadMultiSelectClickListener(LeadListAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.context, MultiSelectedList.class);
        // The list is passed with list type 4. The screen's answer comes back to the host
        // activity's onActivityResult with request code 35.
        intent.putExtra("list", adapter.getAllTitles());
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(adapter.context, R.string.lead_sms_selected));
        ((Activity) adapter.context).startActivityForResult(intent, 35);

    }

}
