/*
 * Pull-to-refresh on the resource list: it sets the adapter to state 2 and reloads the current
 * folder with the arguments false and 1.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class ResourceListLoadMoreListener implements ManualListView.OnRefreshListener {
    final ResourceList resourceList;

    ResourceListLoadMoreListener(ResourceList resourcelist) {
        this.resourceList = resourcelist;
    }

    @Override
    public void onRefresh() {
        this.resourceList.adapter.setState(2);
        this.resourceList.onFolderChanged(false, 1);
    }
}
