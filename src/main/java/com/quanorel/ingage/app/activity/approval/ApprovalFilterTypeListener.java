/*
 * Click listener on ApprovalFilter that opens the ApprovalTypes picker. It passes approvalInfo
 * under the "index" key and the selected category under "detail", using request code 66.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApprovalFilterTypeListener implements View.OnClickListener {
    final ApprovalFilter filter;

    ApprovalFilterTypeListener(ApprovalFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(filter, ApprovalTypes.class);
        intent.putExtra("index", filter.approvalInfo);
        intent.putExtra("detail", filter.selectedCategory);
        filter.startActivityForResult(intent, 66);
    }
}
