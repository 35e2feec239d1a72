/*
 * Click handler that hides the given BottomDialogNew by setting its visibility to GONE. The view
 * stays in place and can be shown again.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class SelectedDialogDismiss implements OnClickListener {
   final Selected activity;
   final BottomDialogNew dialog;

   SelectedDialogDismiss(final Selected activity, final BottomDialogNew dialog) {

      this.activity = activity;

      this.dialog = dialog;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      dialog.setVisibility(View.GONE);
   }
}
