/*
 * Returns the titles of the current tab's adapter to the caller under "selected" with RESULT_OK,
 * then closes ModificationAccount.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmAccountClickListener implements View.OnClickListener {

   final ModificationAccount activity;

   ConfirmAccountClickListener(ModificationAccount activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent();
      // Only the tab at currentTab is read, so selections on other tabs are not returned.
      intent.putExtra("selected", activity.tabs.get(activity.currentTab).adapter.getTitles());
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
   }

}
