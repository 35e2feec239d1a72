/*
 * Connects pull-to-refresh on the partner list to PartnerListForObject.loadData, with true as the
 * second argument.
 */
package com.quanorel.ingage.app.activity.partner;

import com.quanorel.ingage.core.widget.ManualListView;

class PartnerRefreshListener implements ManualListView.OnRefreshListener {

	final PartnerListForObject partnerList;

	PartnerRefreshListener(PartnerListForObject list) {
		partnerList = list;
	}

	@Override
	public void onRefresh() {
		partnerList.loadData(1, true);
	}
}
