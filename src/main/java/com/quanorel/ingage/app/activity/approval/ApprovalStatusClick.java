package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * Opens ApprovalProcess for the approval shown in ApprovalDetail. The title extra is the localized
 * approval_status label, and the detail extra is the JsonApprovalDetail that DetailLoadCallback
 * stores on the activity.
 */
class ApprovalStatusClick implements View.OnClickListener {

  final ApprovalDetail detail;

  ApprovalStatusClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(detail, ApprovalProcess.class);
    intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.approval_status));
    intent.putExtra("detail", detail.detail);
    detail.startActivity(intent);
  }
}
