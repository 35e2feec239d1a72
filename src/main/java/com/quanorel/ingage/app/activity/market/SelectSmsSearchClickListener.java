/*
 * Opens SelectSearch from AccountsMoreSMS with list_type 0 and select_type 4, passing the
 * activity's sendSms value and reusing the search Url it was itself launched with, then waits
 * under request code 61.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.core.ipc.tools.Url;

class SelectSmsSearchClickListener implements View.OnClickListener {

   final AccountsMoreSMS activity;

   SelectSmsSearchClickListener(AccountsMoreSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(activity, SelectSearch.class);

      intent.putExtra("list_type", 0);
      intent.putExtra("search_key", "");
      intent.putExtra("send_sms", activity.sendSms);
      intent.putExtra("select_type", 4);
      // If the launching intent has no search_url, null is forwarded.
      intent.putExtra("search_url", (Url) (activity.getIntent().getParcelableExtra("search_url")));
      activity.startActivityForResult(intent, 61);
   }

}
