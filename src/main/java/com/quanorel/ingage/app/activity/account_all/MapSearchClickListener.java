package com.quanorel.ingage.app.activity.account_all;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class MapSearchClickListener implements View.OnClickListener{
    final DetailInfomations activity;
    final JsonItem item;

    MapSearchClickListener(DetailInfomations activity, JsonItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The query prefix is already percent-encoded, so the value is encoded with Uri.encode to
        // match it; for example "West Road 5" becomes "West%20Road%205".
        com.quanorel.ingage.core.util.IntentHelper.openUrl(activity, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(item.getItemValue()));
    }
}
