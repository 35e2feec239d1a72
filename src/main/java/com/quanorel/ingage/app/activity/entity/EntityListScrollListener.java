/*
 * Drives paging and the floating counts bar of EntityShow's list. onScroll records where the
 * visible window ends and shows or hides countsView by comparing the top of countsInfo on screen
 * with the bottom of headerView. onScrollStateChanged uses that end position to load more once
 * scrolling stops at the bottom.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class EntityListScrollListener implements ManualListView.OnScrollListener {
    EntityListScrollListener(EntityShow entityShow1) {
        entityShow = entityShow1;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // State 0 is AbsListView's idle state. With the first visible row at 10 and 5 rows visible
        // in a 15-row list, lastVisibleEnd is 15, so stopping there calls loadFeeds(false) if the
        // adapter state is also 0.
        if(i == 0 && lastVisibleEnd == abslistview.getCount() && entityShow.adapter.getState() == 0)
            entityShow.loadFeeds(false);
        if(i == 0)
            entityShow.countsView.setBackgroundColor(-1);
        else
            entityShow.countsView.setBackgroundColor(Color.parseColor("#EEFFFFFF"));
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        lastVisibleEnd = i + j;
        Rect rect = new Rect();
        entityShow.headerView.getGlobalVisibleRect(rect);
        Rect rect1 = new Rect();
        // Show the floating copy once the tab bar scrolls under the title bar
        if(entityShow.countsInfo.getGlobalVisibleRect(rect1)) {
            int l = entityShow.countsView.getVisibility();
            if(rect1.top <= rect.bottom) {
                if(l != 0)
                    entityShow.countsView.setVisibility(View.VISIBLE);
            } else
            if(l != 8)
                entityShow.countsView.setVisibility(View.GONE);
        }
    }

    final EntityShow entityShow;
    private int lastVisibleEnd;
}
