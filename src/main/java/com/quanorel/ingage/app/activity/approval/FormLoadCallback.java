/*
 * Receives the approval form loaded for an ApprovalCreate screen and builds it. Errors hide the
 * loading view and show the tips panel with a connection-error label. On success the reply becomes
 * the screen's approvalDetail, and a title entry is inserted ahead of the server's items. A sole
 * approver is preselected and the item views are added. The business row is then shown, hidden or
 * marked required according to the category flags.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.List;

class FormLoadCallback extends ResultHandler
{
  final ApprovalCreate creator;

  FormLoadCallback(ApprovalCreate paramApprovalCreate, Context paramContext)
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
    this.creator.approvalDetail = ((JsonApprovalDetail)paramJsonElement);
    List localList = this.creator.approvalDetail.getItems();
    // Title entry is put first in the form
    JsonItem localJsonItem = new JsonItem();
    localJsonItem.itemName = LabelUtils.getLabelFromApp(R.string.title);
    // The hint is the title already chosen, for example the flow name stored by
    // FlowSelectListener.
    localJsonItem.hint = this.creator.approvalTitle;
    localJsonItem.setItemTypeEntry(EntityHelper.TYPE_ONE.shortValue());
    localJsonItem.setEntryPropertyName("apply.title");
    localList.add(0, localJsonItem);
    if (this.creator.approvalDetail.approvers.size() == 1)
    {
      this.creator.approver = this.creator.approvalDetail.approvers.get(0);
      ((TextView)this.creator.approverView.findViewById(R.id.choose_now)).setText(this.creator.approver.name);
    }
    this.creator.addItemViews(this.creator.inputLayout, this.creator.approvalDetail.getItems());
    this.creator.editLayout.setVisibility(View.VISIBLE);
    // Any businessFlg other than 1, including 0, hides the business row and both of its separator
    // lines.
    if (this.creator.category.businessFlg != 1)
    {
      this.creator.businessView.setVisibility(View.GONE);
      this.creator.findViewById(R.id.bussiness_line_1).setVisibility(View.GONE);
      this.creator.findViewById(R.id.bussiness_line_2).setVisibility(View.GONE);
    }
    // A businessReuiredFlg of 1 shows the must_input hint on the business choice. This check is
    // separate from the one above, so a hidden row can still receive the hint.
    if (this.creator.category.businessReuiredFlg == 1)
      ((TextView)this.creator.businessView.findViewById(R.id.choose_now)).setHint(R.string.must_input);
  }
}
