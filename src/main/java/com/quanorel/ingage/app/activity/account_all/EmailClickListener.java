package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class EmailClickListener implements View.OnClickListener {

    final DetailInfomations activity;
    final JsonItem item;

    EmailClickListener(DetailInfomations activity, JsonItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The "message/rfc822" MIME type marks the share as an email message, and the two empty
        // strings fill the remaining text arguments.
        com.quanorel.ingage.core.util.IntentHelper.shareText(activity, item.getItemValue(), "", "", "message/rfc822");
    }
}
