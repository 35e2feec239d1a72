/*
 * Reports the click, dismisses the dialog and then relays to the optional wrapped listener.
 * Because the relayed argument is null rather than the view, that listener must not read its
 * argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissRelayListener implements OnClickListener 
{
  final Dialog dialog;
  
  DismissRelayListener(Dialog dialog1, OnClickListener onclicklistener)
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
