/*
 * Reports the click, dismisses the wrapped dialog, then calls the optional inner listener. The
 * inner listener always receives null instead of the clicked view, so it must not depend on that
 * argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissWrapperListener implements OnClickListener {
  DismissWrapperListener(Dialog dialog1, OnClickListener onclicklistener)
  {
    dialog = dialog1;
    listener = onclicklistener;
  }
  
  final Dialog dialog;
  final OnClickListener listener;
  
  public void onClick(View view)
  {
	  NBSEventTrace.onClickEvent(view);
    dialog.dismiss();
    if(listener != null)
      listener.onClick(null);
  }
}
