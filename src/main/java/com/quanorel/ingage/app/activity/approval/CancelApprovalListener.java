/*
 * Click handler that asks the server to cancel the approval shown on an ApprovalDetail screen. It
 * builds a request to the cancel action and attaches the approval id as a multipart form field
 * named applyId. It then passes the request to the screen's startAsync, which shows the dealing
 * label, and hands the parsed JsonActionResult to a CancelResultCallback.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class CancelApprovalListener
  implements View.OnClickListener
{
  final ApprovalDetail detail;

  CancelApprovalListener(ApprovalDetail paramApprovalDetail)
  {
    this.detail = paramApprovalDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    Url localUrl = new Url("/mobile/approval-new/cancel.action");
    // The token comes from the stored user rather than from the screen's currentUser. The last
    // argument is 0 here, where RejectApprovalListener passes 1.
    Request localRequest = new Request(localUrl, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
    localRequest.multipartEntity = new MultipartEntity();
    try
    {
      localRequest.multipartEntity.addPart("applyId", StringBodyFactory.createStringBody(String.valueOf(this.detail.approval.id)));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      // If building the text part throws, the request is still sent, but without the applyId
      // field.
      localUnsupportedEncodingException.printStackTrace();
    }
    this.detail.startAsync(R.string.dealing, new IpcResultTask(localRequest), new CancelResultCallback(this, this.detail));
  }
}
