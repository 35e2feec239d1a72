/*
 * Click listener on ApprovalFilter that opens the SelectType picker. It passes the currently
 * selected type index, the full option list and a localized title.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ApprovalFilterSelectTypeListener implements View.OnClickListener {
    final ApprovalFilter filter;

    ApprovalFilterSelectTypeListener(ApprovalFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(filter, SelectType.class);
        intent.putExtra("index", filter.selectedTypeIndex);
        intent.putExtra("list", filter.typeOptions);
        intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.choose_fen_lei));
        // The answer returns to ApprovalFilter under request code 65, which is distinct from the
        // 64 and 66 that the status and category pickers use.
        filter.startActivityForResult(intent, 65);
    }
}
