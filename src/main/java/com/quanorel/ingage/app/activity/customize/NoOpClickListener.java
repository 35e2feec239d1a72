/*
 * Button listener that only records the click, leaving the dialog as its cancel choice.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
   final DeleteClickListener parent;

   NoOpClickListener(DeleteClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
   }
}
