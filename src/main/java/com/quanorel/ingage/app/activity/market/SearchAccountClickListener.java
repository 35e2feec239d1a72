/*
 * Opens SelectSearch to search accounts with an empty starting key, list_type 6 and select_type 3,
 * and waits for a result under request code 61.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.core.ipc.tools.Url;

class SearchAccountClickListener implements View.OnClickListener {

   final MarketSMSAccount account;

   SearchAccountClickListener(MarketSMSAccount account) {
      this.account = account;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);

      Intent intent = new Intent(account, SelectSearch.class);
      Url url = new Url("/mobile/account/search.action");

      // campaignId travels on the search Url rather than as its own intent extra.
      url.putLong("campaignId", account.campaignId);
      intent.putExtra("search_url", url);
      intent.putExtra("list_type", 6);
      intent.putExtra("search_key", "");
      intent.putExtra("select_type", 3);
      account.startActivityForResult(intent, 61);
   }
}
