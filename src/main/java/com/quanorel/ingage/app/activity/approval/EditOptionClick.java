/*
 * Edit entry of the bottom dialog built by MoreOptionsClick. It reaches ApprovalDetail through
 * that parent and calls openUpdate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditOptionClick implements View.OnClickListener {

  final MoreOptionsClick parent;

  EditOptionClick(MoreOptionsClick parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    parent.detail.openUpdate();
  }
}
