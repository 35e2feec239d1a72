/*
 * Shows or hides the picker's department views, header and cover image according to the scroll
 * values carried by ScrollDelayTask.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.TextUtils;
import android.view.View;

class ScrollVisibilityTask implements Runnable {

    final ScrollDelayTask parent;

    ScrollVisibilityTask(ScrollDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // While firstVisible is below totalItems, the department views and header hide, the cover
        // appears only with an empty search, and a cover click reloads the list; showCover records
        // this state.
        if (parent.firstVisible < parent.totalItems) {
            parent.parent.select.setDepartViewsVisibility(View.GONE);
            parent.parent.select.header.setVisibility(View.GONE);
            if (TextUtils.isEmpty(parent.parent.select.searchEditText.getText())) {
                parent.parent.select.coverImage.setVisibility(View.VISIBLE);
            }
            parent.parent.select.coverImage.setOnClickListener(new CoverReloadClickListener(this));
            parent.parent.select.showCover = true;
        } else if (parent.firstVisible >= parent.totalItems) {
            parent.parent.select.setDepartViewsVisibility(View.VISIBLE);
            parent.parent.select.header.setVisibility(View.VISIBLE);
            parent.parent.select.coverImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(parent.parent.select.searchEditText.getText())) {
                parent.parent.select.cursorList.setAdapter(parent.parent.select.listAdapter);
            }
            parent.parent.select.showCover = false;
        }
    }
}
