/*
 * Shows the soft keyboard for the activity's search field; it is run on the UI thread by
 * KeyboardShowRunner, and it reaches the activity and field through that runner.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowRunnable implements Runnable {
    final KeyboardShowRunner task;

    KeyboardShowRunnable(KeyboardShowRunner task){
        this.task = task;
    }

    @Override
    public void run() {
        ((InputMethodManager) task.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(task.activity.searchEdit, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
