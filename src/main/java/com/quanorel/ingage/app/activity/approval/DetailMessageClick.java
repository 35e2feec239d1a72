/*
 * Opens the entity the approval belongs to. It passes belongId, objectId and entityName from the
 * loaded JsonApprovalDetail to EntityHelper.openEntity, with ApprovalDetail as the context.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.constants.EntityHelper;

class DetailMessageClick implements View.OnClickListener {

  final ApprovalDetail detail;

  DetailMessageClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    EntityHelper.openEntity(detail, detail.detail.belongId, detail.detail.objectId,
        detail.detail.entityName);
  }
}
