/*
 * Click handler that gives one fixed resource and the owning adapter's handler to the download
 * notifier to start a download.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

/**
 * Starts downloading this row's resource through the download host, handing it the adapter's
 * handler.
 */
class ObjectFeedResourceClickListener implements View.OnClickListener {
    final ObjectFeedAdapter      owner;
    final DownloadNotifier  host;
    /**
     * Set once in the constructor, so each row needs its own listener instance.
     */
    final JsonResource      resource;

    ObjectFeedResourceClickListener(ObjectFeedAdapter o, DownloadNotifier h, JsonResource r) {
        owner = o;
        host = h;
        resource = r;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The handler is read from the adapter on each click rather than stored, so the one
        // current at click time is passed.
        host.startDownload(resource, owner.handler);
    }
}
