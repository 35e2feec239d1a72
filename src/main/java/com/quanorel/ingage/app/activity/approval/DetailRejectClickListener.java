/*
 * Click handler on an ApprovalDetail screen that reports the click to NBSEventTrace and then opens
 * the reject operation through openRejectOperate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailRejectClickListener
  implements View.OnClickListener
{
  final ApprovalDetail detail;

  DetailRejectClickListener(ApprovalDetail paramApprovalDetail)
  {
    this.detail = paramApprovalDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    this.detail.openRejectOperate();
  }
}
