/*
 * Abstract ObjectList variant that turns off several list extras: there is no left-slide guide and
 * no scan filter, the filter count suffix is empty, and filter button setup only clicks the first
 * existing child. Filter settings open FilterItemSetting with request code 81. The smart-view URL
 * comes from the subclass's buildUrl.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.ipc.tools.Url;

public abstract class WorkToolList extends ObjectList {
    @Override
    protected void onPrepareList() {
        getFilterCountSuffix(loadMode);
    }

    @Override
    protected void openFilterSetting(JsonSmartView smartView) {
        Intent intent = new Intent(this, FilterItemSetting.class);
        intent.putExtra("smartViews", smartView);
        intent.putExtra("appId", getAppId());
        intent.putExtra("filter", filterId);
        startActivityForResult(intent, 81);
    }

    @Override
    protected void showLeftSlideGuide(ObjectList.ListEntry holder, ImageView image) {
    }

    @Override
    protected void addScanFilter() {

    }

    @Override
    protected String getFilterCountSuffix(int bizCard) {
        return "";
    }

    @Override
    protected void addFilterButton(JsonSmartView smartView, LinearLayout filters) {
        if (filters.getChildCount() > 1) {
            // This requires more than one child; with 0 or 1 children nothing is clicked.
            filters.getChildAt(0).performClick();
        }
    }

    @Override
    protected String appendSelectedId(String val, JsonItem item) {
        // Joins with a comma: val 5 and item id 9 give 5,9.
        return val + "," + item.id;
    }

    @Override
    protected Url buildSmartViewUrl() {
        return buildUrl();
    }

    protected abstract Url buildUrl();
}
