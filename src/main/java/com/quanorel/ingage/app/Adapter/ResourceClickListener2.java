package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

/**
 * Starts downloading this row's resource through the download host, handing it the adapter's
 * handler.
 */
class ResourceClickListener2 implements View.OnClickListener {
    final FeedAdapter2      owner;
    final DownloadNotifier  host;
    final JsonResource      resource;

    ResourceClickListener2(FeedAdapter2 o, DownloadNotifier h, JsonResource r) {
        owner = o;
        host = h;
        resource = r;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        host.startDownload(resource, owner.handler);
    }
}
