/*
 * Click handler that hides the given BottomDialogNew by setting its visibility to GONE. The view
 * stays in place and can be made visible again.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class SelectSearchDialogDismiss implements OnClickListener {
   final BottomDialogNew dialog;
   final SelectSearch search;

   SelectSearchDialogDismiss(final SelectSearch selectSearch, final BottomDialogNew dialog) {
      this.search = selectSearch;
      this.dialog = dialog;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      // GONE also frees the dialog's layout space, unlike INVISIBLE.
      dialog.setVisibility(View.GONE);
   }
}
