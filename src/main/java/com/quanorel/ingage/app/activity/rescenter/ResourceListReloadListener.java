/*
 * Reload button listener. After recording the click, it asks the resource list to reload its
 * current folder with the arguments false and -1.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResourceListReloadListener implements View.OnClickListener {
    final ResourceList resourceList;

    ResourceListReloadListener(ResourceList resourcelist) {
        this.resourceList = resourcelist;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.resourceList.onFolderChanged(false, -1);
    }
}
