/*
 * Focus handler that shows a field's delete_all button while the EditText has focus and holds
 * text. It hides the button whenever focus leaves. On the first focus gain it attaches a
 * ClearButtonWatcher built from this listener.
 */
package com.quanorel.ingage.app.activity.approval;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.R;

class FocusClearListener
  implements View.OnFocusChangeListener
{
  final ApprovalCreate creator;
  final EditText input;
  final View container;
  private TextWatcher watcher;

  FocusClearListener(ApprovalCreate paramApprovalCreate, EditText paramEditText, View paramView)
  {
    this.creator = paramApprovalCreate;
    this.input = paramEditText;
    this.container = paramView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean) {
      if (!TextUtils.isEmpty(this.input.getText()))
        this.container.findViewById(R.id.delete_all).setVisibility(View.VISIBLE);
      // The watcher is created once and kept, so repeated focus changes never stack several
      // watchers on the same field.
      if (this.watcher == null) {
        this.watcher = new ClearButtonWatcher(this);
        this.input.addTextChangedListener(this.watcher);
      }
    }
    else {
      this.container.findViewById(R.id.delete_all).setVisibility(View.GONE);
    }
  }
}
