/*
 * Click handler tied to an ApprovalDetail screen. Its only effect is passing the clicked view to
 * NBSEventTrace.onClickEvent.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailPlaceholderClickListener
  implements View.OnClickListener
{
  final ApprovalDetail detail;

  DetailPlaceholderClickListener(ApprovalDetail paramApprovalDetail)
  {
    this.detail = paramApprovalDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
  }
}
