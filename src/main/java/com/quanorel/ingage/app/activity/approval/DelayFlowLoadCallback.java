/*
 * Receives the flow definition loaded for an ApprovalCreate screen and builds the form from it. On
 * failure it hides the loading view and shows the tips panel with a connection-error label and no
 * image. On success it stores the JsonApprovalDetail on the screen and copies the flow name,
 * category id and flow id into the screen's fields. It preselects the approver when exactly one is
 * offered and adds the input views. Finally it hides the business, separator and image sections.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DelayFlowLoadCallback extends ResultHandler
{
  final ApprovalCreate creator;

  DelayFlowLoadCallback(ApprovalCreate paramApprovalCreate, Context paramContext)
  {
    super(paramContext);
    this.creator = paramApprovalCreate;
  }

  @Override
  protected void onErrorHandled()
  {
    this.creator.findViewById(R.id.loading).setVisibility(View.GONE);
    this.creator.findViewById(R.id.tips).setVisibility(View.VISIBLE);
    ((TextView)this.creator.findViewById(R.id.no_result_label)).setText(LabelUtils.getTemplateString(this.creator, R.string.connect_err));
    this.creator.findViewById(R.id.no_result_image).setVisibility(View.GONE);
  }

  @Override
  protected void onSuccess(JsonElement paramJsonElement)
  {
    this.creator.findViewById(R.id.loading).setVisibility(View.GONE);
    // The detail is stored on the screen first; every later step reads it back through
    // creator.approvalDetail.
    this.creator.approvalDetail = ((JsonApprovalDetail)paramJsonElement);
    ((TextView)this.creator.findViewById(R.id.approval_title)).setText(this.creator.approvalDetail.flowName);
    this.creator.approvalTitle = this.creator.approvalDetail.flowName;
    // A single approver is preselected
    if (this.creator.approvalDetail.approvers.size() == 1)
    {
      this.creator.approver = this.creator.approvalDetail.approvers.get(0);
      // Guards against a null entry in the list, which would otherwise throw when its name is
      // read.
      if (this.creator.approver != null)
        ((TextView)this.creator.approverView.findViewById(R.id.choose_now)).setText(this.creator.approver.name);
    }
    this.creator.categoryId = this.creator.approvalDetail.flowCategoryId;
    this.creator.flowId = this.creator.approvalDetail.flowId;
    this.creator.addItemViews(this.creator.inputLayout, this.creator.approvalDetail.getItems());
    this.creator.editLayout.setVisibility(View.VISIBLE);
    // The business object is still applied from chosenObject, even though its row is hidden a few
    // lines below.
    this.creator.setBusinessObject(this.creator.chosenObject);
    this.creator.findViewById(R.id.input_line1).setVisibility(View.GONE);
    this.creator.findViewById(R.id.input_line2).setVisibility(View.GONE);
    this.creator.businessView.setVisibility(View.GONE);
    this.creator.findViewById(R.id.bussiness_line_2).setVisibility(View.GONE);
    this.creator.imageLayout.setVisibility(View.GONE);
  }
}
