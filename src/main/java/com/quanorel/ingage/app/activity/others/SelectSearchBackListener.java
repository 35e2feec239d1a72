/*
 * Back-button handler that finishes the SelectSearch activity after reporting the click to the
 * event-trace hook.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectSearchBackListener implements OnClickListener {
   final SelectSearch activity;

   SelectSearchBackListener(final SelectSearch activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      activity.finish();
   }
}
