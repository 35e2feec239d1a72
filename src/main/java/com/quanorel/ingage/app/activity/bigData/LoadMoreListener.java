/*
 * Pull-to-refresh handler for the company list: each refresh calls CompanySearchList.loadCompanies
 * with the arguments 1 and true.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreListener implements ManualListView.OnRefreshListener
{
    final CompanySearchList list;

    LoadMoreListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onRefresh()
    {
        list.loadCompanies( 1, true );
    }
}
