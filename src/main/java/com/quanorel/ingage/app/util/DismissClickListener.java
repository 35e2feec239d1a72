/*
 * Reports the click to NBSEventTrace, closes the dialog, then forwards to the optional wrapped
 * listener. It passes null in place of the view, so the wrapped listener must ignore its argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements OnClickListener 
{
  final Dialog dialog;
  
  DismissClickListener(Dialog dialog1, OnClickListener onclicklistener)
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
