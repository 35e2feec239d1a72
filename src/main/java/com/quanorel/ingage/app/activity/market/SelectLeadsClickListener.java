/*
 * Returns the titles of the current tab's adapter under "selected" with RESULT_OK and closes
 * MarketSMSLeads.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectLeadsClickListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   SelectLeadsClickListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);

      Intent intent = new Intent();
      // Selections on tabs other than currentTab are not returned.
      intent.putExtra("selected", leads.tabs.get(leads.currentTab).adapter.getTitles());
      leads.setResult(Activity.RESULT_OK, intent);
      leads.finish();
   }
}
