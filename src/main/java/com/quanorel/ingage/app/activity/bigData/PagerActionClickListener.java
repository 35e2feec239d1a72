/*
 * Reports the tap to NBSEventTrace and then asks the pager to delete the selected favourites.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PagerActionClickListener implements OnClickListener {
	final CompanyViewPager pager;

	PagerActionClickListener(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		pager.deleteFavorites();
	}
}
