/*
 * Records the click with NBSEventTrace and does nothing more, so a view given this handler
 * consumes taps without acting on them.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClick implements View.OnClickListener {

  final ApprovalDetail detail;

  NoOpClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
  }
}
