/*
 * Reloads the partner list after resetting pageIndex to 0 and setting the activity result to
 * RESULT_OK for its caller.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;

class PartnerRefreshRunnable implements Runnable {

	final PartnerListForObject partnerList;

	PartnerRefreshRunnable(PartnerListForObject list) {
		partnerList = list;
	}

	@Override
	public void run() {
		partnerList.pageIndex = 0;
		partnerList.setResult(Activity.RESULT_OK);
		partnerList.loadData(1, true);
	}

}
