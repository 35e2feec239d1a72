/*
 * Click listener for a dialog button: it dismisses the dialog only when the flag given at
 * construction is set, then calls the optional wrapped listener.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConditionalDismissListener implements OnClickListener {
  ConditionalDismissListener(boolean flag, Dialog dialog1, OnClickListener onclicklistener)
  {
    dismissOnClick = flag;
    dialog = dialog1;
    listener = onclicklistener;
  }

  public void onClick(View view)
  {
	  NBSEventTrace.onClickEvent(view);
    if(dismissOnClick)
      dialog.dismiss();
    // The wrapped listener receives null, not the clicked view, so it must not use its argument.
    if(listener != null)
      listener.onClick(null);
  }
  
  final Dialog dialog;
  final boolean dismissOnClick;
  final OnClickListener listener;
}
