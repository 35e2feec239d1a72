/*
 * Handles the choice of an approval flow on ApprovalUpdate. It clears earlier input rows, records
 * the flow id, hides the flow chooser and shows the confirm button. It then shows the flow name
 * and the submit title.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFlow;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

final class UpdateFlowClickListener implements View.OnClickListener {
    final ApprovalUpdate update;
    final JsonFlow flow;
    final boolean refresh;

    UpdateFlowClickListener(ApprovalUpdate update, JsonFlow flow, boolean refresh) {
        this.update = update;
        this.flow = flow;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        update.inputLinear.removeAllViews();
        update.flowId = flow.id;
        update.selectLinear.setVisibility(View.GONE);
        // The flows are reloaded through loadFlows only when refresh was set; every other step
        // runs either way.
        if (refresh)
            update.loadFlows();
        update.confirmButton.setVisibility(View.VISIBLE);

        ((TextView) update.findViewById(R.id.approval_title)).setText(flow.name);
        ((TextView) update.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(update,
                R.string.submit_approvals));
    }

}
