package com.quanorel.ingage.app.activity.Feed;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListCompanyRefreshListener implements ManualListView.OnRefreshListener{
	final FeedList feedList;
	FeedListCompanyRefreshListener(FeedList feedList){
		this.feedList = feedList;
	}
	@Override
	public void onRefresh() {
		// Refreshing the company list also resets minePage. allAdapter state 2 is set after the
		// load is started.
		feedList.companyPage = 0;
		feedList.minePage = 0;
		feedList.companyRequest.page = 1;
		feedList.loadMoreCompany();
		feedList.allAdapter.setState(2);
	}

}
