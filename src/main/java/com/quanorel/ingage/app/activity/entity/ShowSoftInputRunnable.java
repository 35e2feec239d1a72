/*
 * Opens the soft keyboard for the ObjectList search box, reaching the screen through the
 * ShowKeyboardRunnable that posted it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable
  implements Runnable
{

    ShowSoftInputRunnable(ShowKeyboardRunnable showkeyboardrunnable)
    {
        parent = showkeyboardrunnable;
    }

    ShowKeyboardRunnable parent;
    public void run()
    {
        ((InputMethodManager)parent.list.getSystemService("input_method")).showSoftInput(parent.list.searchEdit, 2);
    }
}
