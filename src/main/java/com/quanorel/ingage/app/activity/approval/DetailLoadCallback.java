/*
 * Receives the loaded approval detail and stores it on ApprovalDetail before checking it. A failed
 * result shows a toast with the string resource named by its scode and closes the screen. A good
 * result binds the detail, starts list loading through loadMore and then reveals the
 * detail_content view. Request errors leave the screen as it is.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DetailLoadCallback extends ResultHandler {

  final ApprovalDetail detail;

  DetailLoadCallback(ApprovalDetail detail, Context context) {
    super(context);
    this.detail = detail;
  }

  @Override
  protected void onSuccess(JsonElement result) {
    detail.detail = (JsonApprovalDetail) result;
    if (!detail.detail.isResultOk()) {
      LabelUtils.makeLabelToast(detail,
          StringResources.getStringByName(getContext(), detail.detail.scode), Toast.LENGTH_SHORT)
          .show();
      detail.finish();
    } else {
      detail.bindDetail();
      detail.loadMore();
      detail.innerView.findViewById(R.id.detail_content).setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onErrorHandled() {
  }
}
