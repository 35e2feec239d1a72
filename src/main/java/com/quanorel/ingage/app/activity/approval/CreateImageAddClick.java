/*
 * Click handler in ApprovalCreate that records the click with NBSEventTrace, then opens the
 * activity's photo dialog for adding an image.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateImageAddClick implements View.OnClickListener {

  final ApprovalCreate activity;

  CreateImageAddClick(ApprovalCreate create) {
    this.activity = create;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    activity.showPhotoDialog();
  }
}
