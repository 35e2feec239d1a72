/*
 * Click handler that removes the picture from the approval being created by passing null to the
 * create screen's setPictureUri.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateDeletePictureListener
  implements View.OnClickListener
{
  final ApprovalCreate creator;

  CreateDeletePictureListener(ApprovalCreate paramApprovalCreate)
  {
    this.creator = paramApprovalCreate;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    this.creator.setPictureUri(null);
  }
}
