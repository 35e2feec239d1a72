/*
 * Focuses the message input, puts the cursor after its last character and opens the soft keyboard;
 * it runs on the UI thread through RequestFocusRunnable.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class RequestFocusUiRunnable implements Runnable {
    final RequestFocusRunnable parent;

    RequestFocusUiRunnable(RequestFocusRunnable requestFocusRunnable) {
        parent = requestFocusRunnable;
    }

    @Override
    public void run() {
        parent.detail.messageInput.requestFocus();
        parent.detail.messageInput.setSelection(parent.detail.messageInput.getText().length());
        InputMethodManager imManager = (InputMethodManager) parent.detail
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until the user explicitly closes it.
        imManager.showSoftInput(parent.detail.messageInput,
                InputMethodManager.SHOW_FORCED);
    }
}
