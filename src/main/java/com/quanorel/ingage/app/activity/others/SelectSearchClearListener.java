/*
 * Clear-button handler that empties SelectSearch's search box by setting its text to an empty
 * string.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectSearchClearListener implements OnClickListener {
   final SelectSearch activity;

   SelectSearchClearListener(final SelectSearch activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      activity.searchEditText.setText("");
   }
}
