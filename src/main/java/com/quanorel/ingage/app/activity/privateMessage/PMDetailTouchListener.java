/*
 * Forwards each touch on the attached view to the PMDetail activity's own onTouchEvent, after
 * reporting it to instrumentation. The result is returned as whether the touch was consumed.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMDetailTouchListener implements View.OnTouchListener {
   final PMDetail detail;

   PMDetailTouchListener(PMDetail detail) {
      this.detail = detail;
   }

   public boolean onTouch(View v, MotionEvent event) {
      NBSEventTrace.onTouchEvent(v, event);
      return this.detail.onTouchEvent(event);
   }
}
