/*
 * Handles the server reply to the cancel request started by CancelApprovalListener. An scode of
 * "0" counts as success. The detail screen then returns RESULT_OK with isUpdated set to its
 * caller, finishes, and shows a cancelled toast. Any other scode is looked up as a string resource
 * of that name and shown as a toast.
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

class CancelResultCallback extends ResultHandler
{
  final CancelApprovalListener listener;

  CancelResultCallback(CancelApprovalListener paramCancelApprovalListener, Context paramContext)
  {
    super(paramContext);
    this.listener = paramCancelApprovalListener;
  }

  /**
   * Adds nothing after an error, so the detail screen stays open; the reject path closes it
   * instead.
   */
  @Override
  protected void onErrorHandled()
  {
  }

  @Override
  protected void onSuccess(JsonElement paramJsonElement)
  {
    JsonActionResult localJsonActionResult = (JsonActionResult)paramJsonElement;
    // Comparing from the literal side means a null scode skips this branch without throwing.
    if ("0".equals(localJsonActionResult.scode))
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("isUpdated", true);
      this.listener.detail.setResult(Activity.RESULT_OK, localIntent);
      this.listener.detail.finish();
      this.listener.detail.footerAdapter.notifyDataSetChanged();
      LabelUtils.makeLabelToast(this.listener.detail, LabelUtils.getLabelFromApp(R.string.approval_cancel), 0).show();
      return;
    }
    LabelUtils.makeLabelToast(this.listener.detail, StringResources.getStringByName(getContext(), localJsonActionResult.scode), 0).show();
  }
}
