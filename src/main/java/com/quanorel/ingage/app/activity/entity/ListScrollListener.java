/*
 * Drives paging and the sticky counts bar of ObjectMain's feed list from scroll events. onScroll
 * records the last visible position, which onScrollStateChanged uses to load the next page once
 * the list rests at its end. onScroll also shows the counts backing bar when the counts view
 * reaches the header, and turns pull-to-refresh off while the list is away from its top position.
 * It then picks the header background from these states.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.PullImageReListView;

class ListScrollListener implements PullImageReListView.OnScrollListener {
    final ObjectMain main;
    /**
     * One past the last visible row; updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;

    ListScrollListener(ObjectMain main) {
        this.main = main;
    }

    /**
     * Example of the load check: first visible 10 with 5 visible gives 15, which matches a count
     * of 15 and loads more, but only if the adapter state is 0.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // load the next page once the list has come to rest at its end
        if (!(scrollState != SCROLL_STATE_IDLE || this.lastVisiblePosition != view.getCount() || this.main.adapter.getState() != 0)) {
            this.main.loadFeeds(false);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            this.main.countsViewBack.setBackgroundColor(-1);
        } else {
            this.main.countsViewBack.setBackgroundColor(Color.parseColor("#EEFFFFFF"));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisiblePosition = firstVisibleItem + visibleItemCount;
        Rect headerForRect = new Rect();
        this.main.header.getGlobalVisibleRect(headerForRect);
        Rect countForRect = new Rect();
        // Everything below runs only while the counts view is at least partly on screen.
        if (this.main.countsView.getGlobalVisibleRect(countForRect)) {
            int state = this.main.countsViewBack.getVisibility();
            if (countForRect.top <= headerForRect.bottom) {
                // 0 and 8 are View.VISIBLE and View.GONE, so visibility and refresh change only
                // when the state actually flips.
                if (state != 0) {
                    this.main.countsViewBack.setVisibility(View.VISIBLE);
                    this.main.listView.setRefreshEnabled(false);
                }
            } else if (state != 8) {
                this.main.countsViewBack.setVisibility(View.GONE);
                this.main.listView.setRefreshEnabled(true);
            }
            // remember where the holder sits before any scrolling
            if (this.main.currentPosition == 0) {
                Rect rect = new Rect();
                this.main.layoutHolder.getGlobalVisibleRect(rect);
                // The baseline is taken on the first callback and kept while it is non-zero; a
                // holder top of exactly 0 is captured again each time.
                this.main.currentPosition = rect.top;
            }
            Rect rect_r = new Rect();
            this.main.layoutHolder.getGlobalVisibleRect(rect_r);
            // A holder above its baseline means the list is scrolled, so refresh goes off. It
            // comes back on only while the backing bar is hidden.
            if (rect_r.top < this.main.currentPosition) {
                this.main.listView.setRefreshEnabled(false);
            } else if (this.main.countsViewBack.getVisibility() == View.GONE) {
                this.main.listView.setRefreshEnabled(true);
            }
            // While refresh is on, the method returns here, with the header either on the entity
            // header color or transparent. Only the refresh-off path reaches the fixed color
            // below.
            if (this.main.listView.isRefreshEnabled()) {
                DebugLog.logError("RECT.top\u9ad8\u5ea6", rect_r.top + "@#@@#@#");
                if (rect_r.top < this.main.currentPosition) {
                    this.main.header.setBackgroundResource(R.color.entity_header_color);
                    return;
                } else if (this.main.countsViewBack.getVisibility() != View.VISIBLE) {
                    this.main.header.setBackgroundColor(0);
                    return;
                } else {
                    return;
                }
            }
            DebugLog.logError("\u6211\u6d88\u5931\u4e86", rect_r.top + "@#@@#@#");
            this.main.header.setBackgroundColor(Color.parseColor("#ff5098e0"));
        }
    }
}
