/*
 * Hides the soft keyboard for the ObjectList search box. It is posted to the UI thread and reaches
 * the screen through the PostHideKeyboardRunnable and ClearSearchClickListener that created it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable
  implements Runnable
{

    HideKeyboardRunnable(PostHideKeyboardRunnable posthidekeyboardrunnable)
    {
        parent = posthidekeyboardrunnable;
    }

    PostHideKeyboardRunnable parent;
    public void run()
    {
        ((InputMethodManager)parent.parent.list.getSystemService("input_method")).hideSoftInputFromWindow(parent.parent.list.searchEdit.getWindowToken(), 0);
    }
}
