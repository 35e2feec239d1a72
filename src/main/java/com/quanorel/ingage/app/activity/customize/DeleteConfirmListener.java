/*
 * Runs when deletion is confirmed in DeleteClickListener's dialog. It records the click and calls
 * CustomizeMain.deleteWithReason with null, null and -100L as the other arguments.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener {
   final DeleteClickListener parent;

   DeleteConfirmListener(DeleteClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // objectTitle's id selects the record to delete.
      this.parent.customizeMain.deleteWithReason(this.parent.customizeMain.objectTitle.id, null, null, -100L);
   }
}
