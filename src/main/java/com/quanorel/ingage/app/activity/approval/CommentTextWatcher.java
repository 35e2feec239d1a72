/*
 * Enables WorkToolDetail's send button only while the watched text is non-empty, and disables it
 * otherwise. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.quanorel.ingage.app.activity.approval;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.activity.workTools.WorkToolDetail;

public class CommentTextWatcher implements TextWatcher {

  final WorkToolDetail detail;

  public CommentTextWatcher(WorkToolDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Whitespace counts as text, because isEmpty checks only null and length.
    if (!TextUtils.isEmpty(s)) {
      detail.sendButton.setEnabled(true);
    } else {
      detail.sendButton.setEnabled(false);
    }
  }
}
