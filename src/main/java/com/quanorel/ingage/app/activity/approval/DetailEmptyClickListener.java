/*
 * Click handler for an ApprovalDetail screen that only reports the click to NBSEventTrace; it
 * changes no state and starts no action.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailEmptyClickListener
  implements View.OnClickListener
{
  final ApprovalDetail detail;

  DetailEmptyClickListener(ApprovalDetail paramApprovalDetail)
  {
    this.detail = paramApprovalDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
  }
}
