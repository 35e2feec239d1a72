/*
 * Takes the response of a company search for CompanySearchList and merges it into the shown list.
 * A page-one result replaces the rows and later pages are appended. The adapter's footer state is
 * then chosen from the page size before the list is redrawn. On error the footer is set to state
 * 4, the refresh indicator is stopped and pageNo is stepped back by one.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanySearchCallback extends ResultHandler
{
    final CompanySearchList    list;

    CompanySearchCallback( CompanySearchList list, Context context )
    {
        super( context );
        this.list = list;
    }

    @Override
    protected void onSuccess( JsonElement entity )
    {
        list.companies = (JsonCompanies) entity;
        // Only scode "0" counts as success; any other code leaves the rows, the footer and the
        // refresh indicator untouched, although list.companies has already been replaced.
        if ( list.companies.scode.equals( "0" ) )
        {
            // Page 1 is a fresh search, so the old rows are dropped before the new ones are added.
            if ( list.pageNo == 1 )
            {
                list.companyList.clear();
            }
            list.companyList.addAll( list.companies.companies );
            list.resultList.onRefreshComplete();

            // Footer state: 3 = nothing found, 0 = more pages may follow, 2 = last page
            if ( list.companies.companies.isEmpty() )
            {
                list.companyAdapter.setState( 3 );
            }
            else if ( list.companies.companies.size() >= 20 )
            {
                list.companyAdapter.setState( 0 );
            }
            else
            {
                list.companyAdapter.setState( 2 );
            }
            list.companyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled()
    {
        list.companyAdapter.setState( 4 );
        list.resultList.onRefreshComplete();
        list.pageNo--;
    }
}
