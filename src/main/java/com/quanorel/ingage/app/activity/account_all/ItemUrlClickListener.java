package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Opens the item's value directly as a URL, so it must already be a full address the system can
 * open.
 */
class ItemUrlClickListener implements View.OnClickListener{
    final DetailInfomations activity;
    final JsonItem item;

    ItemUrlClickListener(DetailInfomations activity, JsonItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        com.quanorel.ingage.core.util.IntentHelper.openUrl(activity, item.getItemValue());
    }
}
