package com.quanorel.ingage.app.activity.approval;

import android.widget.AbsListView;

class ApprovalScrollListener implements AbsListView.OnScrollListener {

  private int lastVisibleItem;
  final ApprovalDetail detail;

  ApprovalScrollListener(ApprovalDetail detail) {
    this.detail = detail;
  }

  // Loads the next page once the end of the list is visible and scrolling has stopped.
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (detail.footerAdapter.getState() == 0 && lastVisibleItem == view.getCount()
        && scrollState == SCROLL_STATE_IDLE) {
      detail.loadMore();
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // One past the last visible position. For example, first 5 with 10 visible gives 15, which
    // equals getCount() only when the list end is showing.
    lastVisibleItem = firstVisibleItem + visibleItemCount;
  }
}
