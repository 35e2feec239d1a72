/*
 * Handles the approve menu action. It records an analytics event, closes the menu dialog and opens
 * ApprovalCreate, passing the current object's title under chosen_object and setting the approval
 * flag.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApproveClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   ApproveClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      AnalyticsEvents.trackEvent(this.customizeMain, "event_account_more_approve");
      // The dialog is dismissed before the new activity starts, so it is not left open when the
      // user comes back.
      this.customizeMain.loadingDialog.dismiss();
      Intent intent = new Intent(this.customizeMain, ApprovalCreate.class);
      intent.putExtra("chosen_object", this.customizeMain.objectTitle);
      intent.putExtra("approval", true);
      this.customizeMain.startActivity(intent);
   }
}
