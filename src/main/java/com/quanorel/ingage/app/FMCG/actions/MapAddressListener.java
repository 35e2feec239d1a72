/*
 * Opens a map search for the address of the tapped item's source object, by passing a fixed map
 * search URL with the address appended to IntentHelper.openUrl.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.IntentHelper;

class MapAddressListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    MapAddressListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens when the item has no source object or its address is empty. Uri.encode
        // escapes spaces and non-ASCII text so the address fits into the URL.
        if (((JsonTask) title).from != null && !TextUtils.isEmpty(((JsonTask) title).from.address)) {
            IntentHelper.openUrl(adapter.adapter.context, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(((JsonTask) title).from.address));
        }
    }
}
