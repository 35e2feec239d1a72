/*
 * Reports the click, dismisses the dialog, then calls the optional wrapped listener. The listener
 * gets null rather than the clicked view, so it must not depend on its argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissChainListener implements OnClickListener 
{
  final Dialog dialog;
  
  DismissChainListener(Dialog dialog1, OnClickListener onclicklistener)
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
