/*
 * Handles the response to a request for the favorite companies list and applies it to the
 * activity's list, adapter and manage bar. Page 1 replaces the list, and later pages append to it.
 * The adapter's state is then set from the size of the returned page. Errors and non-zero codes
 * mark the adapter as failed and lower currentPage by one.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanyListCallback extends ResultHandler
{

    final CompanyViewPager activity;

    CompanyListCallback(CompanyViewPager companyViewPager, Context context)
    {
        super(context);
        activity = companyViewPager;
    }

    @Override
    public void onCancel()
    {
        // A cancelled request only resets the pull-to-refresh header, with state 2, and leaves the
        // data as it is.
        activity.favoriteList.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement jsonElement)
    {
        JsonCompanies companies = (JsonCompanies)jsonElement;
        // A non-zero scode leaves the list and manageLayout unchanged and ends the load as an error.
        if(companies.scode.equals("0")) {
            // Only the first page clears the old rows, so paging appends to what is already
            // loaded.
            if(activity.currentPage == 1) {
                activity.companies.clear();
            }
            activity.companies.addAll(companies.companies);
            activity.favoriteList.onRefreshComplete();
            // The state follows the page size: 0 rows gives 3, 20 or more gives 0, and for example
            // 7 rows gives 2. State 0 is the only one in which InfiniteScrollListener asks for
            // another page.
            if(companies.companies.isEmpty()) {
                activity.favoriteAdapter.setState(3);
            } else if(companies.companies.size() >= 20) {
                activity.favoriteAdapter.setState(0);
            } else {
                activity.favoriteAdapter.setState(2);
            }
            activity.favoriteAdapter.notifyDataSetChanged();
            // The manage bar is shown only while the accumulated list, not just this page, has at
            // least one company.
            if(activity.companies.size() < 1) {
                activity.manageLayout.setVisibility(View.GONE);
            } else {
                activity.manageLayout.setVisibility(View.VISIBLE);
            }

        } else {
            onErrorHandled();
        }
    }

    @Override
    protected void onErrorHandled()
    {
        activity.favoriteAdapter.setState(4);
        activity.favoriteList.onRefreshComplete();
        // Undoes one step of the page counter, so the next request uses the page number from
        // before this one.
        activity.currentPage--;
    }
}
