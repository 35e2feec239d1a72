/*
 * Wraps a click listener so that it runs with the clicked view first and the dialog is dismissed
 * afterwards; the wrapped listener must be non-null, because it is called without a check.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClickThenDismissListener implements OnClickListener {
  
  ClickThenDismissListener(OnClickListener onclicklistener, Dialog dialog1)
  {
    listener = onclicklistener;
    dialog = dialog1;
  }

  public void onClick(View view)
  {
	  NBSEventTrace.onClickEvent(view);
    listener.onClick(view);
    dialog.dismiss();
  }
  
  final OnClickListener listener;
  final Dialog dialog;
}
