package com.quanorel.ingage.app.activity.approval;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * While the field is focused, its delete_all button shows only when there is text to clear.
 */
class chooseButton
  implements TextWatcher
{
  final FocusClearListener owner;

  chooseButton(FocusClearListener paramFocusClearListener)
  {
    this.owner = paramFocusClearListener;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    this.owner.container.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
  }
}
