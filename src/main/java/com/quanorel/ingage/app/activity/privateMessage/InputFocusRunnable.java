/*
 * Gives the recorder's text field focus, puts the cursor after its last character (text of 5
 * characters puts it at 5) and asks the input method to show the keyboard. ShowInputRunnable posts
 * it to the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class InputFocusRunnable implements Runnable {
    final ShowInputRunnable parent;

    InputFocusRunnable(ShowInputRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((EditText) this.parent.owner.contentText).requestFocus();
        ((EditText) this.parent.owner.contentText).setSelection(this.parent.owner.contentText.getText().length());
        ((InputMethodManager) this.parent.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.parent.owner.contentText, 2);
    }
}
