/*
 * Loads the current lead tab's next page once a scroll comes to rest with the end of the list in
 * view while the adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.widget.AbsListView;


class LeadHighSeaPoolScrollListener
  implements AbsListView.OnScrollListener
{
  /**
   * One past the index of the last visible row; it equals the item count when the last row is on
   * screen.
   */
  private int lastVisibleItem;
  final LeadHighSeaPoolList list;

  LeadHighSeaPoolScrollListener(LeadHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Load the next page once scrolling stops at the end of the list
    if ((this.list.tabs.get(this.list.currentTab).adapter.getState() == 0) && (this.lastVisibleItem == view.getCount()) && (scrollState == SCROLL_STATE_IDLE))
    {
      this.list.loadPage(this.list.currentTab, this.list.requestType, -1L, false);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Example: firstVisibleItem 30 with 6 rows visible gives 36, which matches a list of 36 items.
    this.lastVisibleItem = (firstVisibleItem + visibleItemCount);
  }
}
