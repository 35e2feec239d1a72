/*
 * Binds one flow category to a view in ApprovalCreate. A click records itself with NBSEventTrace
 * and asks the activity to show that category's flows, passing true to showFlows.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;

class CreateFlowCategoryListener implements View.OnClickListener {

  final ApprovalCreate activity;
  final JsonFlowCategory category;

  CreateFlowCategoryListener(ApprovalCreate create, JsonFlowCategory category) {
    this.activity = create;
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.showFlows(category, true);
  }
}
