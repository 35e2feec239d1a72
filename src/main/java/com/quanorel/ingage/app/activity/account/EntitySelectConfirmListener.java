package com.quanorel.ingage.app.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntitySelectConfirmListener implements View.OnClickListener {

    final AccountMarketAdd marketAdd;

    EntitySelectConfirmListener(AccountMarketAdd marketAdd) {

        this.marketAdd = marketAdd;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent data = new Intent();
        // The current tab's loader's current selection is
        // returned under "selected" with RESULT_OK, then the screen closes.
        data.putExtra("selected", marketAdd.tabs.get(marketAdd.currentTab).adapter.getAllTitles());
        marketAdd.setResult(Activity.RESULT_OK, data);
        marketAdd.finish();
    }
}
