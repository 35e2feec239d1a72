/*
 * Handles the server reply to the reject request from RejectApprovalListener and closes the detail
 * screen in every case, including errors. An scode of "0" shows a denied toast, returns RESULT_OK
 * with isUpdated set, and refreshes the new-item count before finishing. Any other scode is shown
 * as the string resource of that name.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RejectResultCallback extends ResultHandler
{
  final RejectApprovalListener listener;

  RejectResultCallback(RejectApprovalListener paramRejectApprovalListener, Context paramContext)
  {
    super(paramContext);
    this.listener = paramRejectApprovalListener;
  }

  @Override
  protected void onErrorHandled()
  {
    this.listener.detail.finish();
  }

  @Override
  protected void onSuccess(JsonElement paramJsonElement)
  {
    JsonActionResult localJsonActionResult = (JsonActionResult)paramJsonElement;
    if (localJsonActionResult.scode.equals("0"))
    {
      LabelUtils.makeResToast(getContext(), R.string.approval_denied, 0).show();
      Intent localIntent = new Intent();
      localIntent.putExtra("isUpdated", true);
      this.listener.detail.setResult(Activity.RESULT_OK, localIntent);
      // The count refresh and setResult run only on success, and both happen before finish.
      this.listener.detail.refreshNewCount();
      this.listener.detail.finish();
      return;
    }
    LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), localJsonActionResult.scode), 0).show();
    this.listener.detail.finish();
  }
}
