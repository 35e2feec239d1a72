/*
 * Click handler for one entry in the create screen's flow list. It clears any inputs already
 * built, records the chosen flow id and hides the selection list. It reloads the flow when asked
 * to, then shows the confirm button and sets both the approval title and the screen title.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFlow;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class FlowSelectListener
  implements View.OnClickListener
{
  final ApprovalCreate creator;
  final JsonFlow flow;
  final boolean reloadOnSelect;

  FlowSelectListener(ApprovalCreate paramApprovalCreate, JsonFlow paramJsonFlow, boolean paramBoolean)
  {
    this.creator = paramApprovalCreate;
    this.flow = paramJsonFlow;
    this.reloadOnSelect = paramBoolean;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    // Old input views are removed first, so a form built for an earlier flow does not stay on
    // screen.
    this.creator.inputLayout.removeAllViews();
    this.creator.flowId = this.flow.id;
    this.creator.selectLayout.setVisibility(View.GONE);
    // loadFlow runs only when reloadOnSelect is true, and flowId has already been set to the
    // chosen flow above.
    if (this.reloadOnSelect)
      this.creator.loadFlow();
    this.creator.confirmButton.setVisibility(View.VISIBLE);
    ((TextView)this.creator.findViewById(R.id.approval_title)).setText(this.flow.name);
    this.creator.approvalTitle = this.flow.name;
    ((TextView)this.creator.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this.creator, R.string.submit_approvals));
  }
}
