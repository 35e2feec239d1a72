/*
 * Closes CustomizeMain's loading dialog, which holds the action menu, after recording the click
 * with the event tracer.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReturnClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   ReturnClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      this.customizeMain.loadingDialog.dismiss();
   }
}
