/*
 * Opens SelectSearch over leads for the activity's campaign with an empty key, list_type 4 and
 * select_type 3, returning under request code 61.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.core.ipc.tools.Url;

class SearchLeadsClickListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   SearchLeadsClickListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(leads, SelectSearch.class);
      Url url = new Url("/mobile/lead/search.action");

      url.putLong("campaignId", leads.campaignId);
      intent.putExtra("search_url", url);
      // Apart from the search path, only list_type differs from SearchAccountClickListener, which
      // passes 6.
      intent.putExtra("list_type", 4);
      intent.putExtra("search_key", "");
      intent.putExtra("select_type", 3);
      leads.startActivityForResult(intent, 61);
   }
}
