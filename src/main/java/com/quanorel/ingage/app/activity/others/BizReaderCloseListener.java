/*
 * Click handler for the BizReader activity. It passes the click to the event-trace hook first,
 * then finishes the reader it was built with.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BizReaderCloseListener implements OnClickListener {
   final BizReader reader;

   BizReaderCloseListener(final BizReader activity) {
      reader = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      reader.finish();
   }
}
