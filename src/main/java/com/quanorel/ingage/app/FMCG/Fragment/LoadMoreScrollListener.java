/*
 * Drives PersonProfileFragment's list from scroll events: it starts load-more requests for the
 * profile or feed tab, and switches the header bar between a transparent and a colored look as the
 * list moves. onScroll records the bottom position that onScrollStateChanged later reads. It also
 * sets the header threshold and refresh flag stored on the fragment.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.widget.PullImageReListView;

class LoadMoreScrollListener implements PullImageReListView.OnScrollListener {
    final PersonProfileFragment owner;
    private int lastVisibleItem;

    LoadMoreScrollListener(PersonProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when the list settles with its
        // final row shown and the adapter in load state 0.
        if(scrollState == SCROLL_STATE_IDLE && this.lastVisibleItem == view.getCount() && this.owner.feedAdapter.getState() == 0) {
            // The flags must pick exactly one of information or feeds. While the set tab is shown,
            // nothing loads.
            if(this.owner.showingInformation && !this.owner.showingDynamic && !this.owner.showingSet) {
                this.owner.loadProfile();
            } else if(this.owner.showingDynamic && !this.owner.showingInformation && !this.owner.showingSet) {
                this.owner.loadFeeds(true);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        // Both rects are in screen coordinates, so their tops and bottoms can be compared
        // directly.
        Rect headerRect = new Rect();
        this.owner.headerBar.getGlobalVisibleRect(headerRect);
        Rect switchRect = new Rect();
        this.owner.switchLayout.getGlobalVisibleRect(switchRect);
        // The suspended bar shows once the list is past its first row or the switch strip has slid
        // under the header.
        if(firstVisibleItem >= 1 || switchRect.top <= headerRect.bottom) {
            this.owner.suspendLayout.setVisibility(View.VISIBLE);
            this.owner.headerBar.setBackgroundResource(R.color.entity_header_color);
            // setAlpha exists only from API level 11, so older devices keep the color without any
            // alpha.
            if(Build.VERSION.SDK_INT >= 11) {
                this.owner.headerBar.setAlpha(1.0F);
            }

            this.owner.titleView.setVisibility(View.VISIBLE);
        } else {
            this.owner.suspendLayout.setVisibility(View.GONE);
        }

        Rect holderRect = new Rect();
        this.owner.holderLayout.getGlobalVisibleRect(holderRect);
        // the threshold is taken once from the holder's first measured position
        if(this.owner.headerThreshold == -1) {
            // -1 marks the threshold as unset. A holder first measured with top 300 gives a
            // threshold of 100.
            this.owner.headerThreshold = holderRect.top / 3;
        }

        // Pull-to-refresh works only while the first row is at the top.
        if(firstVisibleItem == 0) {
            this.owner.listView.setRefreshEnabled(true);
        } else {
            this.owner.listView.setRefreshEnabled(false);
        }

        if(this.owner.listView.isRefreshEnabled()) {
            // At the top, with the suspended bar hidden, the header turns transparent while the
            // holder sits below the threshold. It becomes colored at 0.8 alpha once the holder
            // rises above it. At exactly the threshold neither branch runs, and the current look
            // is kept.
            if(this.owner.suspendLayout.getVisibility() != View.VISIBLE && holderRect.top > this.owner.headerThreshold) {
                this.owner.headerBar.setBackgroundResource(R.color.transparent_color);
                this.owner.titleView.setVisibility(View.GONE);
            }

            if(holderRect.top < this.owner.headerThreshold && this.owner.suspendLayout.getVisibility() != View.VISIBLE) {
                this.owner.headerBar.setBackgroundResource(R.color.entity_header_color);
                if(Build.VERSION.SDK_INT >= 11) {
                    this.owner.headerBar.setAlpha(0.8F);
                }

                this.owner.titleView.setVisibility(View.VISIBLE);
            }
        } else {
            // Away from the top, the header is always opaque and its title is shown.
            this.owner.titleView.setVisibility(View.VISIBLE);
            this.owner.headerBar.setBackgroundResource(R.color.entity_header_color);
            if(Build.VERSION.SDK_INT >= 11) {
                this.owner.headerBar.setAlpha(1.0F);
            }
        }

    }
}
