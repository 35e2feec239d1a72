/*
 * Click handler for a field's clear button: it empties the bound EditText's existing text in
 * place, leaving the field with no characters.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextListener
  implements View.OnClickListener
{
  final ApprovalCreate creator;
  final EditText input;

  ClearTextListener(ApprovalCreate paramApprovalCreate, EditText paramEditText)
  {
    this.creator = paramApprovalCreate;
    this.input = paramEditText;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    this.input.getText().clear();
  }
}
