/*
 * Scroll listener that pages the inventory list and animates added rows. onScroll records the last
 * visible position, and onScrollStateChanged uses that position to load the next page.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;
import android.widget.AbsListView;

class InventoryScrollListener implements AbsListView.OnScrollListener {

	final InventoryList list;

	private int lastVisibleIndex;


	InventoryScrollListener(InventoryList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// The next page loads only when the adapter state is 0 (the last page was full) and
		// scrolling has stopped at the end, for example with first 15 plus 6 visible giving 21 out
		// of a count of 21.
		if (list.adapter.getState() == 0 && lastVisibleIndex == view.getCount()) {

			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				list.loadInventory(false);
				break;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		lastVisibleIndex = firstVisibleItem + visibleItemCount;

		list.headerCount = firstVisibleItem;



		if (list.itemCount != lastVisibleIndex) {
			list.itemCount = lastVisibleIndex;
			// 有新添加的条目时，执行条目位移动画
			if (lastVisibleIndex > visibleItemCount && list.adapter != null && !list.adapter.isReadOnly()) {
				View view2 = list.listView.getChildAt(lastVisibleIndex);

				list.startTransferAni(view2);
			}
		}

	}

}
