/*
 * Back button for the folder-browsing resource list. When the current folder's name is empty or
 * null, it closes the screen. Otherwise it pops one folder off the adapter and reloads with the
 * arguments true and -1.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResourceListBackClickListener implements View.OnClickListener {
    final ResourceList resourceList;

    ResourceListBackClickListener(ResourceList resourcelist) {
        this.resourceList = resourcelist;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (TextUtils.isEmpty(this.resourceList.adapter.peekFolder().name)) {
            this.resourceList.finish();
            return;
        }
        this.resourceList.adapter.popFolder();
        this.resourceList.onFolderChanged(true, -1);
    }
}
