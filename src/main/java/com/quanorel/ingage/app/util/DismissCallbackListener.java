/*
 * Reports the click to NBSEventTrace, dismisses the dialog and then calls the optional wrapped
 * listener. That listener is passed null instead of the view, so it must ignore its argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissCallbackListener implements OnClickListener 
{
  final Dialog dialog;
  
  DismissCallbackListener(Dialog dialog1, OnClickListener onclicklistener)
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
