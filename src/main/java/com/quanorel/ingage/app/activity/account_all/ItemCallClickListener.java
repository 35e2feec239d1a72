package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * A tap passes the item's value to IntentHelper.callNumber, so the value must be a phone number
 * string.
 */
class ItemCallClickListener implements View.OnClickListener {

    final DetailInfomations activity;
    final JsonItem item;

    ItemCallClickListener(DetailInfomations activity, JsonItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        com.quanorel.ingage.core.util.IntentHelper.callNumber(activity, item.getItemValue());
    }
}
