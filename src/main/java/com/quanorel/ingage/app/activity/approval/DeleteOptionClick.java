/*
 * Delete entry of the bottom dialog built by MoreOptionsClick. It reaches ApprovalDetail through
 * that parent and asks it to show its delete dialog.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteOptionClick implements View.OnClickListener {

  final MoreOptionsClick parent;

  DeleteOptionClick(MoreOptionsClick parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    parent.detail.showDeleteDialog();
  }
}
