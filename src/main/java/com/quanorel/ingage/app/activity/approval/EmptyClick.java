/*
 * Click handler that only reports the click to NBSEventTrace. It takes no action, so a view given
 * it consumes taps with no effect.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClick implements View.OnClickListener {

  final ApprovalDetail detail;

  EmptyClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
  }
}
