/*
 * Calls loadDetail(false) on ObjectMarketHomePage when clicked, the same action as
 * ObjectMarketRefreshClickListener.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectMarketReloadClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   ObjectMarketReloadClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      page.loadDetail(false);
   }
}
