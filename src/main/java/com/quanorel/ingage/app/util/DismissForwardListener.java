/*
 * Dismisses the dialog after the click is reported, then calls the wrapped listener when one is
 * set. The wrapped listener is handed null instead of the view, so it must not use it.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissForwardListener implements OnClickListener 
{
  final Dialog dialog;
  
  DismissForwardListener(Dialog dialog1, OnClickListener onclicklistener)
  {
    dialog = dialog1;
    listener = onclicklistener;
  }
 
  final OnClickListener listener;

  public void onClick(View view)
  {
	  NBSEventTrace.onClickEvent(view);
    dialog.dismiss();
    if(listener != null)
      listener.onClick(null);
  }

}
