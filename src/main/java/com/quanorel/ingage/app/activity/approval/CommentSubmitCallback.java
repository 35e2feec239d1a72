/*
 * Finishes a comment send for ApprovalDetail. Both callbacks re-enable the send button, so the
 * user can retry after any outcome. On an ok result the new comment goes into the shared comments
 * list, the footer adapter is refreshed, the input is cleared, the keyboard is hidden and the list
 * scrolls to its last row.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentSubmitCallback extends ResultHandler {

  final ApprovalDetail detail;

  CommentSubmitCallback(ApprovalDetail detail, Context context) {
    super(context);
    this.detail = detail;
  }

  @Override
  protected void onSuccess(JsonElement result) {
    JsonCommentResult r = (JsonCommentResult) result;
    detail.sendButton.setEnabled(true);
    if (r.isResultOk()) {
      // Inserting at index 0 puts the newest comment first in the list.
      detail.comments.add(0, r.comment);
      detail.footerAdapter.notifyDataSetChanged();
      detail.messageInput.setText("");
      InputMethodManager mgr = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.hideSoftInputFromWindow(detail.messageInput.getWindowToken(), 0);
      detail.listView.setSelection(detail.listView.getCount() - 1);

      // The add above leaves at least one entry, so this check shows the comment title here.
      if (detail.comments.isEmpty()) {
        detail.findViewById(R.id.comment_title).setVisibility(View.GONE);
      } else {
        detail.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onErrorHandled() {
    detail.sendButton.setEnabled(true);
  }
}
