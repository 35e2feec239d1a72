/*
 * Click handler that ends the RegisterRepeat screen, returning RESULT_CANCELED to its starter once
 * the click has been recorded with NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelRegisterRepeatListener implements View.OnClickListener {

   final RegisterRepeat repeat;

   CancelRegisterRepeatListener(RegisterRepeat repeat) {
      this.repeat = repeat;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // The result must be set before finish, or the starter would see the default result.
      repeat.setResult(Activity.RESULT_CANCELED);
      repeat.finish();
   }
}
