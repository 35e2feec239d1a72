/*
 * Shows FeedContentDetail's footer, focuses its message input with the caret after any existing
 * text and asks the input method to show the soft keyboard for that field.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowRunnable implements Runnable {

    final FeedDetailDelayedTask task;

    KeyboardShowRunnable(FeedDetailDelayedTask feeddetaildelayedtask) {
        task = feeddetaildelayedtask;
    }

    @Override
    public void run() {
        task.detail.footer.setVisibility(View.VISIBLE);
        task.detail.messageInput.requestFocus();
        // Selecting at the text length puts the caret after the last character, for example at 12
        // for a 12-character draft.
        task.detail.messageInput.setSelection(task.detail.messageInput.getText().length());
        ((InputMethodManager)task.detail.getSystemService("input_method")).showSoftInput(task.detail.messageInput, 2);
    }
}
