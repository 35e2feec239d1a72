/*
 * Reloads the detail of ObjectMarketHomePage by calling loadDetail(false) on click;
 * ObjectMarketReloadClickListener does the same.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectMarketRefreshClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   ObjectMarketRefreshClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      page.loadDetail(false);
   }
}
