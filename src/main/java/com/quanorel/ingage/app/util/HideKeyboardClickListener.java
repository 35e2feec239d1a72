/*
 * Handles the confirm click of a text-entry dialog that has no wrapped listener. The EditText's
 * text goes to the static UiHelper.callback, the soft keyboard is hidden through the text view's
 * window token, and the dialog is dismissed.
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

class HideKeyboardClickListener implements OnClickListener {
  HideKeyboardClickListener(UiHelper uihelper, EditText edittext, Context context1, TextView textview, Dialog dialog1)
  {
    owner = uihelper;
    editText = edittext;
    context = context1;
    view = textview;
    dialog = dialog1;
  }


  public void onClick(View v2)
  {
	  NBSEventTrace.onClickEvent(v2);
    UiHelper.callback.onResult(editText.getText().toString());
    ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    dialog.dismiss();
    // Removes whatever click listener the text view holds, so later taps on that view trigger
    // nothing.
    if(view != null)
      view.setOnClickListener(null);
  }

  final UiHelper owner;
  final EditText editText;
  final Context context;
  final TextView view;
  final Dialog dialog;
}
