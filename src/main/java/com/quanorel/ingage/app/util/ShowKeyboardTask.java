/*
 * A timer task that asks the input method service to show the soft keyboard for the EditText; it
 * runs on the Timer's thread.
 */
package com.quanorel.ingage.app.util;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
  ShowKeyboardTask(UiHelper uihelper, EditText edittext)
  {
    owner = uihelper;
    editText = edittext;
  }

  public void run()
  {
    InputMethodManager inputmethodmanager = (InputMethodManager)editText.getContext().getSystemService("input_method");
    inputmethodmanager.showSoftInput(editText, 0);
  }

  final UiHelper owner;
  final EditText editText;
}
