package com.quanorel.ingage.app.activity.approval;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * While the field is focused, its delete_all button shows only when there is text to clear.
 */
class ClearButtonWatcher
  extends TextWatchers.AfterChange
{
  final FocusClearListener owner;

  ClearButtonWatcher(FocusClearListener paramFocusClearListener)
  {
    this.owner = paramFocusClearListener;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    this.owner.container.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
  }
}
