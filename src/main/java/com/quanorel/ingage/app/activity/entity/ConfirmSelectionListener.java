/*
 * Finishes a multi-select list with RESULT_OK, handing back the titles collected by the first
 * entry's adapter under the "selected" extra. ObjectListLoadCallback creates its button disabled.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.sales_leads.InputSMS;

class ConfirmSelectionListener implements View.OnClickListener {
    final ObjectListLoadCallback parent;

    ConfirmSelectionListener(ObjectListLoadCallback objectListLoadCallback) {
        parent = objectListLoadCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent prevIntent = new Intent(parent.list, InputSMS.class);
        // Only entries index 0 is read, so entries must hold at least one element or get throws.
        prevIntent.putExtra("selected", parent.list.entries.get(0).adapter.getTitles());
        parent.list.setResult(Activity.RESULT_OK, prevIntent);
        parent.list.finish();
    }
}
