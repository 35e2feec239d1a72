/*
 * Opens a web map search for the address of the object linked to the row's task. Nothing happens
 * when there is no linked object or its address is empty.
 */
package com.quanorel.ingage.app.Adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.IntentHelper;

class OpenMapClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    OpenMapClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (((JsonTask) title).from != null && !TextUtils.isEmpty(((JsonTask) title).from.address)) {
            // Uri.encode escapes the address so spaces and symbols survive inside the URL
            // fragment; for example, "a b" becomes "a%20b".
            IntentHelper.openUrl(holder.outer.context, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(((JsonTask) title).from.address));
        }
    }
}
