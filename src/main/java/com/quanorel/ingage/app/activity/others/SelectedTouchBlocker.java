package com.quanorel.ingage.app.activity.others;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Set on a covering view, it keeps the views beneath from reacting while that view is shown.
 */
class SelectedTouchBlocker implements OnTouchListener {
   final Selected activity;

   SelectedTouchBlocker(final Selected activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(final View v, final MotionEvent event) {
      NBSEventTrace.onTouchEvent(v, event);
      // consume every touch so it does not reach the views below
      return true;
   }
}
