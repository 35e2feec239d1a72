/*
 * Click listener on ApprovalFilter that opens the ApprovalStatus picker with the currently
 * selected statuses and a localized title, expecting the answer under request code 64.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ApprovalFilterStatusListener implements View.OnClickListener {
    final ApprovalFilter filter;

    ApprovalFilterStatusListener(ApprovalFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event-trace instrumentation before starting the picker.
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(filter, ApprovalStatus.class);
        intent.putExtra("list", filter.selectedStatuses);
        intent.putExtra("title",
                LabelUtils.getLabelFromApp(R.string.select_status));
        filter.startActivityForResult(intent, 64);
    }
}
