/*
 * Filters the resource list's loaded items against a keyword off the UI thread, then posts the
 * matches to ResourceListFilterUiUpdater on the UI thread.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

class ResourceListFilterTask implements Runnable {
    final ResourceList resourceList;
    final String keyword;

    ResourceListFilterTask(ResourceList resourcelist, String str) {
        this.resourceList = resourcelist;
        this.keyword = str;
    }

    @Override
    public void run() {
        // The matches go into a new list, so resultItems itself is never changed by filtering.
        ArrayList matches = new ArrayList();
        List collectorList = this.resourceList.resultItems;
        for (int i = 0; i < collectorList.size(); i++) {
            JsonElementTitle element = (JsonElementTitle) collectorList.get(i);
            // An empty or null keyword keeps every item, whatever its type. Otherwise only
            // JsonResource items whose title passes PinyinUtil's match are kept.
            if (TextUtils.isEmpty(this.keyword) || ((element instanceof JsonResource) && PinyinUtil.titleMatches((JsonResource) element, this.keyword))) {
                matches.add(element);
            }
        }
        this.resourceList.runOnUiThread(new ResourceListFilterUiUpdater(this, matches));
    }
}
