/*
 * Handles the server reply to deleting the approval shown in DeleteApprovalClick's ApprovalDetail.
 * On scode "0" it returns RESULT_OK with isUpdated true to the calling screen, finishes the detail
 * activity and shows an approval_deleted toast. Other codes are shown as the string resource of
 * that name. onErrorHandled is empty, so failed requests add nothing here.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteApprovalCallback extends ResultHandler {

  final DeleteApprovalClick parent;

  DeleteApprovalCallback(DeleteApprovalClick parent, Context context) {
    super(context);
    this.parent = parent;
  }

  @Override
  protected void onSuccess(JsonElement result) {
    JsonActionResult r = (JsonActionResult) result;
    if ("0".equals(r.scode)) {
      Intent intent = new Intent();
      intent.putExtra("isUpdated", true);
      // The result is set before finish so the caller receives it in onActivityResult.
      parent.detail.setResult(Activity.RESULT_OK, intent);
      parent.detail.finish();

      parent.detail.footerAdapter.notifyDataSetChanged();
      LabelUtils.makeLabelToast(parent.detail,
          LabelUtils.getLabelFromApp(R.string.approval_deleted), Toast.LENGTH_SHORT).show();
    } else {
      LabelUtils.makeLabelToast(parent.detail,
          StringResources.getStringByName(getContext(), r.scode), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onErrorHandled() {
  }
}
