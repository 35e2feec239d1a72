/*
 * Asks the system to show the soft keyboard for InputName's input field. The field is reached
 * through the ShowKeyboardTask this runnable was built with.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InputNameKeyboardRunnable implements Runnable {
    final ShowKeyboardTask task;

    InputNameKeyboardRunnable(ShowKeyboardTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) task.inputName
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request, not a force, so the system may ignore it.
        imm.showSoftInput(task.inputName.input, InputMethodManager.SHOW_IMPLICIT);
    }
}
