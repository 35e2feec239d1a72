/*
 * Click handler on ApprovalDetail that records the click with NBSEventTrace, then opens the
 * activity's cancel dialog through showCancelDialog.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailCancelClick implements View.OnClickListener {

  final ApprovalDetail detail;

  DetailCancelClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    detail.showCancelDialog();
  }
}
