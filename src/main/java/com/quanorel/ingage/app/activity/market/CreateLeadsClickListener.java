/*
 * Opens CreateLeads for the entity on ObjectMarketHomePage and waits for its result, reporting the
 * click to NBSEventTrace first.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateLeadsClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   CreateLeadsClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      // Only the entity's id is passed; the page's detail is not sent, unlike in
      // CreateAccountsClickListener.
      Intent intent = new Intent(page, CreateLeads.class);
      // The entity's id is sent as campaignId. The result returns
      // under request code 77.
      intent.putExtra("campaignId", page.objectTitle.id);
      page.startActivityForResult(intent, 77);
   }

}
