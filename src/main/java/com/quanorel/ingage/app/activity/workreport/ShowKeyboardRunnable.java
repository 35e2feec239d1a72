/*
 * Runnable that forces the soft keyboard open for the detail screen's message input; being a
 * Runnable, it can be posted to run later instead of being called inline.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable
{
    final WorkReportDetail detail;

    ShowKeyboardRunnable(WorkReportDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void run()
    {
        ((InputMethodManager)detail.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(detail.messageInput,
            InputMethodManager.SHOW_FORCED);

    }
}
