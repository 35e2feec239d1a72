/*
 * Tracks the selected position of a TabPageLayout, updating the menu activity's first and last
 * page flags and notifying the page listener only when the page actually changed.
 */
package com.quanorel.ingage.core.widget;

import android.view.View;
import android.widget.AdapterView;

class TabPageItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TabPageLayout layout;

    TabPageItemSelectedListener(TabPageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (layout.menuActivity != null) { 
            layout.menuActivity.setAtFirstPage(false);
            layout.menuActivity.setAtLastPage(false);
            // Last page is tested first, so with a single page position 0 sets only the last-page
            // flag.
            if (position == layout.getPageCount() - 1) {
                layout.menuActivity.setAtLastPage(true);
            } else if (position == 0) {
                layout.menuActivity.setAtFirstPage(true);
            }
        }
        final int oldPage = layout.currentPage;
        layout.currentPage = position;
        // Reselecting the same position stores currentPage again but fires no callback.
        if (oldPage != position) {
            layout.pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
