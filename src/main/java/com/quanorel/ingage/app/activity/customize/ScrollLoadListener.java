/*
 * Loads the next page of CustomizeListForObject when the user stops scrolling at the end of the
 * list.
 */
package com.quanorel.ingage.app.activity.customize;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
   final CustomizeListForObject listForObject;
   private int lastVisibleItem;

   ScrollLoadListener(CustomizeListForObject listForObject) {
      this.listForObject = listForObject;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // The load runs only in adapter state 0 and only when scrolling stops. For example, with 20
      // rows, first visible 12 and 8 visible gives 20, which equals the count.
      if(this.listForObject.adapter.getState() == 0 && this.lastVisibleItem == view.getCount() && scrollState == SCROLL_STATE_IDLE) {
         this.listForObject.loadPage(1, false);
      }

   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      this.lastVisibleItem = firstVisibleItem + visibleItemCount;
   }
}
