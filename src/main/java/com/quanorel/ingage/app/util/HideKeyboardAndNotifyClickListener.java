/*
 * Handles the confirm click of a text-entry dialog. It passes the EditText's text to the shared
 * UiHelper.callback, hides the soft keyboard using the text view's window token, dismisses the
 * dialog, and finally calls the optional wrapped listener with null.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideKeyboardAndNotifyClickListener implements OnClickListener
{
  HideKeyboardAndNotifyClickListener(UiHelper uihelper, EditText edittext, Context context1, TextView textview, Dialog dialog1, OnClickListener onclicklistener)
  {
    owner = uihelper;
    editText = edittext;
    context = context1;
    view = textview;
    dialog = dialog1;
    listener = onclicklistener;
  }

  public void onClick(View v)
  {
	  NBSEventTrace.onClickEvent(v);
    // UiHelper.callback is a static field, so it must be set before the click, or calling onResult
    // on it throws.
    UiHelper.callback.onResult(editText.getText().toString());
    ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    dialog.dismiss();
    if(listener != null)
      listener.onClick(null);
  }

  final UiHelper owner;
  final EditText editText;
  final Context context;
  final TextView view;
  final Dialog dialog;
  final OnClickListener listener;
}
