/*
 * Close button of ApprovalFilter. It records the click with NBSEventTrace and finishes the
 * activity without setting a result first, so the caller gets the default canceled code.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterCloseClick implements View.OnClickListener {

  final ApprovalFilter filter;

  FilterCloseClick(ApprovalFilter filter) {
    this.filter = filter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    filter.finish();
  }
}
