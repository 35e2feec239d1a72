/*
 * Click handler that rejects the approval shown on an ApprovalDetail screen without asking the
 * user for a reason. It puts the approval id and a fixed reason label from the app's strings as
 * URL parameters on the reject action. It then runs the request through the screen's startAsync
 * with a RejectResultCallback.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class RejectApprovalListener
  implements View.OnClickListener
{
  final ApprovalDetail detail;

  RejectApprovalListener(ApprovalDetail paramApprovalDetail)
  {
    this.detail = paramApprovalDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    Url localUrl = new Url("/mobile/approval-new/reject.action");
    localUrl.putLong("applyId", this.detail.approval.id);
    localUrl.put("content", LabelUtils.getLabelFromApp(R.string.approval_auto_deny_reason));
    // Uses the screen's currentUser token, and passes 1 as the last Request argument, where the
    // cancel request passes 0.
    this.detail.startAsync(R.string.dealing, new IpcResultTask(new Request(localUrl, new ResponseHandler(JsonActionResult.class), this.detail.currentUser.getToken(), 1)), new RejectResultCallback(this, this.detail));
  }
}
