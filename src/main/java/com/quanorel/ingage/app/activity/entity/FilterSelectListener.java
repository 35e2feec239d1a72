/*
 * Applies a filter picked in the dropdown built by FilterSetupCallback. It empties the current
 * tab's adapter, stores the filter id and reloads the tab with request type 4. It then puts the
 * chosen filter's name on the filter label.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterSelectListener implements IosFilterLayout.OnItemSelectListener {

    final FilterSetupCallback parent;

    FilterSelectListener(FilterSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(long value) {
        parent.list.tabs.get(parent.list.currentTab).adapter.getItems().clear();
        parent.list.filterId = value;
        parent.list.loadPage(parent.list.currentTab, 4, -1, true);
        // The name is found by matching ids; with no match the label keeps its old text.
        for (int i = 0; i < parent.list.smartView.filters.size(); i++) {
            if (parent.list.filterId == parent.list.smartView.filters.get(i).id) {
                parent.view.setText(parent.list.smartView.filters.get(i).name);
            }
        }
    }
}
