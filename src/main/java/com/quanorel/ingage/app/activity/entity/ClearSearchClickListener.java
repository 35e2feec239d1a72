/*
 * Clears the search box of an ObjectList screen and then hides the soft keyboard after a short
 * delay.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearSearchClickListener
  implements View.OnClickListener
{

    ClearSearchClickListener(ObjectList objectfragment1)
    {
        list = objectfragment1;

    }

    ObjectList list;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        try {
            list.cancelSearch.setVisibility(View.GONE);
            list.searchEdit.setText("");
            Handler handler = new Handler();
            // The 100 ms delay runs on a Handler for the current thread. PostHideKeyboardRunnable
            // then moves the work to the UI thread. Any exception silently skips the remaining
            // steps.
            handler.postDelayed(new PostHideKeyboardRunnable(this), 100L);

        }
        catch (Exception exception) { }
    }
}
