/*
 * Connects the favorites list's pull-to-refresh gesture to the activity, reloading the collected
 * companies with the same arguments the filter uses when it opens favorites.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.core.widget.ManualListView;

class ListLoadMoreListener implements ManualListView.OnRefreshListener {


    final CompanyViewPager activity;

    ListLoadMoreListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    @Override
    public void onRefresh()
    {
        activity.loadCollectList(1, true);
    }
}
