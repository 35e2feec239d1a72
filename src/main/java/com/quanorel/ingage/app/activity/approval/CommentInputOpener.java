/*
 * Switches ApprovalDetail's bottom area from the accept view to the comment footer and opens the
 * keyboard on the message input.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommentInputOpener implements View.OnClickListener {

  final ApprovalDetail detail;

  CommentInputOpener(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    detail.acceptView.setVisibility(View.GONE);
    detail.footView.setVisibility(View.VISIBLE);
    // Focus comes before the cursor move and showSoftInput because the keyboard attaches to the
    // focused view. The cursor goes to the end so typing adds to any draft.
    detail.messageInput.requestFocus();
    detail.messageInput.setSelection(detail.messageInput.getText().length());
    InputMethodManager mgr = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_FORCED keeps the keyboard up until it is hidden on purpose, as CommentSubmitCallback
    // does after a send.
    mgr.showSoftInput(detail.messageInput, InputMethodManager.SHOW_FORCED);
  }
}
