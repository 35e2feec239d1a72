/*
 * Dismisses the dialog, calls the optional wrapped listener with null, and only then passes the
 * EditText's text to the static UiHelper.callback, which must be set beforehand.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SubmitTextClickListener implements OnClickListener {
  SubmitTextClickListener(Dialog dialog1, OnClickListener onclicklistener, EditText edittext)
  {
    dialog = dialog1;
    listener = onclicklistener;
    editText = edittext;
  }
 
  final Dialog dialog;
  final OnClickListener listener;
  final EditText editText;
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		if(listener != null)
		      listener.onClick(null);
		UiHelper.callback.onResult(editText.getText().toString());

	}
 
}
