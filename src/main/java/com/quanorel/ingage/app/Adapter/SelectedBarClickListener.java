/*
 * Opens the MultiSelectedList screen from the bottom "selected" bar that updateSelectionView wires
 * up when the top bar is absent. It passes the adapter's full title list; the send_sms_selected
 * template as "title", whose N updateSelectionView replaces with the count inside a
 * MultiSelectedList; list_type 2; and the quickSignContact flag. The click is reported to
 * NBSEventTrace first, and the screen is started for a result with request code 35.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class SelectedBarClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;

    SelectedBarClickListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.context, MultiSelectedList.class);
        intent.putExtra("title", LabelUtils.getTemplateString(adapter.context, R.string.send_sms_selected));
        intent.putExtra("list", adapter.getAllTitles());
        intent.putExtra("list_type", 2);
        intent.putExtra("quickSignContact", ((Activity) adapter.context).getIntent().getBooleanExtra("quickSignContact", false));
        ((Activity) adapter.context).startActivityForResult(intent, 35);
    }
}
