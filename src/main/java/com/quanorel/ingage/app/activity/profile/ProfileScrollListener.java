package com.quanorel.ingage.app.activity.profile;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.PullImageReListView;

/**
 * 滑动callback，用于检测滑到底时重载feed
 *
 */
class ProfileScrollListener implements PullImageReListView.OnScrollListener {

    final ProfileHomePage page;
    private int lastVisibleIndex;
    
    ProfileScrollListener(ProfileHomePage page) {
        this.page = page;
    }

    /**
     * Callback method to be invoked when the scroll state changes.
     *
     * @param view        The view whose scroll state is being reported.
     * @param scrollState The current scroll state.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
    			lastVisibleIndex == view.getCount()) {
    		page.onItemClick(null, null, lastVisibleIndex, 0);
    	}
    }

    /**
     * Callback method to be invoked when the list has been scrolled.
     *
     * @param view             The view whose scroll state is being reported.
     * @param firstVisibleItem The index of the first visible item.
     * @param visibleItemCount The number of visible items.
     * @param totalItemCount   The number of items in the list adaptor.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    	// One past the last visible position, e.g. first 5 with 8 visible gives 13.
    	lastVisibleIndex = firstVisibleItem + visibleItemCount;
    	Rect screenRectHeader = new Rect();
    	page.header.getGlobalVisibleRect(screenRectHeader);
        Rect screenRectSticky = new Rect();
        page.homePagePerformance.getGlobalVisibleRect(screenRectSticky);
        // The floating switch bar hides only while row 0 is at the top and the performance section
        // lies below the header; otherwise it shows.
        if (firstVisibleItem < 1 && screenRectSticky.top > screenRectHeader.bottom) {
            page.suspendSwitchLayout.setVisibility(View.GONE);
        } else {
            page.suspendSwitchLayout.setVisibility(View.VISIBLE);
        }
        // 首次滑动时记录占位栏的初始位置
        if (page.lastSelection == 0) {
        	// lastSelection 0 means not yet recorded, so a top of exactly 0 is recorded again on
        	// every scroll.
        	Rect screenRect = new Rect();
            page.headerHolder.getGlobalVisibleRect(screenRect);
            page.lastSelection = screenRect.top;
        }
        Rect screenRectBarHolder = new Rect();
        page.headerHolder.getGlobalVisibleRect(screenRectBarHolder);
        // Once the holder moves above its first recorded top, pull-to-refresh is disabled; it
        // turns back on only while the floating bar is hidden.
        if (screenRectBarHolder.top < page.lastSelection) {
            page.feedList.setRefreshEnabled(false);
        } else {
        	if (page.suspendSwitchLayout.getVisibility() == View.GONE) {
        		page.feedList.setRefreshEnabled(true);
        	}
        }
        // The header takes the solid colour while scrolled or while pull is off, and turns
        // transparent (0) only at rest with the floating bar hidden.
        if (page.feedList.isRefreshEnabled()) {
        	if (screenRectBarHolder.top < page.lastSelection) {
        		page.header.setBackgroundColor(Color.parseColor("#ff5098e0"));
            } else {
            	if (page.suspendSwitchLayout.getVisibility() != View.VISIBLE) {
            		page.header.setBackgroundColor(0);
            	}
        	}
        } else {
        	page.header.setBackgroundColor(Color.parseColor("#ff5098e0"));
    	}
    }
}
