/*
 * Handles the server reply to deleting one comment on ApprovalDetail. An scode of "0" removes that
 * comment from the activity's shared comments list and refreshes footerAdapter so the list
 * redraws. Any other code is looked up as a string resource of that name and shown as a toast.
 * Failed requests end in onErrorHandled, which does nothing here.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentDeleteCallback extends ResultHandler {

  final ApprovalDetail detail;
  final JsonComment comment;

  CommentDeleteCallback(ApprovalDetail detail, Context context, JsonComment comment) {
    super(context);
    this.detail = detail;
    this.comment = comment;
  }

  @Override
  protected void onSuccess(JsonElement result) {
    JsonActionResult r = (JsonActionResult) result;
    if ("0".equals(r.scode)) {
      detail.comments.remove(comment);
      detail.footerAdapter.notifyDataSetChanged();
    } else {
      LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), r.scode),
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onErrorHandled() {
  }
}
