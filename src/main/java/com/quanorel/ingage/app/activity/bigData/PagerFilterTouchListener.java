/*
 * Opens the pager's filter as soon as a touch goes down; changes in hold state are ignored.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class PagerFilterTouchListener implements OnTouchHoldListener {
	final CompanyViewPager pager;

	PagerFilterTouchListener(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onTouchDown() {
		pager.showFilter();
	}

	@Override
	public void onHoldChanged(boolean hold) {
	}

}
