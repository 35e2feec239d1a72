/*
 * Opens CreateAccounts for the entity on ObjectMarketHomePage and waits for a result, passing the
 * page's detail and flags that mark the launch as a choice for the object.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateAccountsClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   CreateAccountsClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);

      Intent intent = new Intent();
      intent.setClass(page, com.quanorel.ingage.app.activity.market.CreateAccounts.class);
      // The entity id becomes campaignId, as in CreateLeadsClickListener.
      intent.putExtra("campaignId", page.objectTitle.id);
      intent.putExtra("from_more_app", true);
      intent.putExtra("detail", page.detail);
      intent.putExtra("choose_for_object", true);
      intent.putExtra("list_type", 1);
      // Request code 77 is also used by CreateLeadsClickListener and TaskScheduleClickListener, so
      // the page receives the same code from all three.
      page.startActivityForResult(intent, 77);
   }
}
