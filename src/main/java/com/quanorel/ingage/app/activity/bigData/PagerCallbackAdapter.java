package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * Shows the pager's filter on touch-down; hold changes are ignored.
 */
class PagerCallbackAdapter implements OnTouchHoldListener {
	final CompanyViewPager pager;

	PagerCallbackAdapter(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onTouchDown() {
		pager.showFilter();
	}

	@Override
	public void onHoldChanged(boolean isAtTop) {
	}

}
