/*
 * Sends a delete request for the approval shown in ApprovalDetail. It posts a multipart body with
 * applyId to delete.action, using the stored user's credential, and parses the reply as
 * JsonActionResult. The request runs through the activity's startAsync with a dealing progress
 * label, and DeleteApprovalCallback then acts on the result.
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

class DeleteApprovalClick implements View.OnClickListener {

  final ApprovalDetail detail;

  DeleteApprovalClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Url url = new Url("/mobile/approval-new/delete.action");
    ResponseHandler<JsonActionResult> handler =
        new ResponseHandler<JsonActionResult>(JsonActionResult.class);
    // The credential is read from the user saved in UserPrefs on each click.
    Request request =
        new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
    request.multipartEntity = new MultipartEntity();
    try {
      // The id is sent as a string under applyId.
      request.multipartEntity
          .addPart("applyId", StringBodyFactory.createStringBody(String.valueOf(detail.approval.id)));
    } catch (UnsupportedEncodingException e) {
      // If encoding fails, the stack trace is printed and the request still goes out, without
      // applyId.
      e.printStackTrace();
    }
    // The callback gets this click handler as its parent and reaches ApprovalDetail through its
    // detail field.
    detail.startAsync(R.string.dealing, new IpcResultTask(request),
        new DeleteApprovalCallback(this, detail));
  }
}
