package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class FollowToggleClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   FollowToggleClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Order is track, dismiss, then toggle follow. loadingDialog must be non-null when this is
      // clicked.
      NBSEventTrace.onClickEvent(view);
      AnalyticsEvents.trackEvent(page, "event_market_care");
      page.loadingDialog.dismiss();
      page.toggleFollow();
   }

}
