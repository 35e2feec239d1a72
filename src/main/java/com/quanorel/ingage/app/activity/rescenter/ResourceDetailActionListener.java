/*
 * Starts downloading the detail screen's resource when its action view is clicked. The screen's
 * handler is passed to the download notifier obtained for that screen.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResourceDetailActionListener implements View.OnClickListener {
    final ResourceDetail detail;

    ResourceDetailActionListener(ResourceDetail resourcedetail) {
        this.detail = resourcedetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DownloadNotifier.getInstance(this.detail).startDownload(this.detail.resource, this.detail.handler);
    }
}
