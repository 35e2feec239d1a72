/*
 * Click handler that only records the click with NBSEventTrace and does nothing else.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NoOpClickListener implements View.OnClickListener{

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
   }

}
