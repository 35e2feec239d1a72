package com.quanorel.ingage.app.activity.partner;

class PartnerRefreshRunnable implements Runnable {

	final PartnerListForObject partnerList;

	PartnerRefreshRunnable(PartnerListForObject jsonContactList) {
		partnerList = jsonContactList;
	}

	@Override
	public void run() {
		// Paging restarts at 0 before page 1 is reloaded with the refresh flag set.
		partnerList.pageIndex = 0;
		partnerList.setResult(-1);
		partnerList.loadData(1, true);
	}

}
