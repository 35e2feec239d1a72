/*
 * Opens SelectSearch with request code 61, so its result comes back to the market-add activity's
 * onActivityResult under that code. It sets list_type 7 and select_type 4. It also forwards the
 * "search_url" Url that the market-add screen itself was started with.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.core.ipc.tools.Url;

class SelectSearchClickListener implements View.OnClickListener {

    final AccountMarketAdd marketAdd;

    SelectSearchClickListener(AccountMarketAdd accountMarketAdd) {

        this.marketAdd = accountMarketAdd;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(marketAdd, SelectSearch.class);
        intent.putExtra("list_type", 7);
        intent.putExtra("select_type", 4);
        intent.putExtra("search_url", (Url) marketAdd.getIntent().getParcelableExtra("search_url"));
        marketAdd.startActivityForResult(intent, 61);
    }
}
