/*
 * Hides ObjectMarket's filter panel, then opens ObjectMarketCreate with from_high_sea false and
 * waits for a result under request code 1, after reporting the click to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectMarketCreateClickListener implements View.OnClickListener {

   final ObjectMarket page;

   ObjectMarketCreateClickListener(ObjectMarket page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);

      page.hideFilterPanel();
      Intent intent = new Intent(page, ObjectMarketCreate.class);
      intent.putExtra("from_high_sea", false);
      page.startActivityForResult(intent, 1);
   }

}
