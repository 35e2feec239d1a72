/*
 * Applies one page of campaign rows returned for PartnerMarket. Page 1 replaces the shared
 * entities list, and later pages append to it. The chosen adapter then gets fresh status names and
 * a state that the scroll listeners check before loading more. On a handled error, the spinner and
 * refresh indicator stop and the page steps back.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class PartnerMarketLoadCallback extends ResultHandler
{
    final PartnerMarket activity;

    PartnerMarketLoadCallback(PartnerMarket activity, Context c)
    {
        super(c);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result)
    {
        JsonEntities re = (JsonEntities) result;
        // The reply must also be a JsonObjectList, since campaignses and statusNames are read
        // through this cast.
        JsonObjectList list = (JsonObjectList) re;

        activity.loadingView.setVisibility(View.GONE);

        // Only page 1 clears the existing rows; any other page value appends.
        if (activity.page == 1)
        {
            activity.entities.clear();
        }

        // The account adapter applies only when it is present and the pc code is 200, the same
        // test PartnerMarketDataCallback uses.
        if(null != activity.accountAdapter && AppPreferences.getPcCode() == 200) {
            if (list.campaignses.size() == 0)
            {

                // An empty page sets state 3 and leaves the status names untouched.
                activity.accountAdapter.setState(3);
                activity.listView.onRefreshComplete();
            }
            else
            {

                if (activity.accountAdapter.statusNames == null)
                    activity.accountAdapter.statusNames = new ArrayList();
                // Status names are replaced rather than merged, so they always follow the latest
                // non-empty reply.
                activity.accountAdapter.statusNames.clear();
                activity.accountAdapter.statusNames.addAll(((JsonObjectList) re).statusNames);

                activity.entities.addAll(list.campaignses);
                activity.listView.onRefreshComplete();

                activity.accountAdapter.updateState(true);

                // More than 20 rows sets state 0, the state both scroll listeners require before
                // loading more. For example, 25 rows gives state 0, while exactly 20 gives state
                // 2.
                if (list.campaignses.size() > 20)
                {
                    activity.accountAdapter.setState(0);
                }
                else
                {
                    activity.accountAdapter.setState(2);
                }
            }
        } else {
            if (list.campaignses.size() == 0)
            {
                activity.entityAdapter.setState(3);
                activity.listView.onRefreshComplete();
            }
            else
            {
                if (activity.entityAdapter.statusNames == null)
                    activity.entityAdapter.statusNames = new ArrayList();
                activity.entityAdapter.statusNames.clear();
                activity.entityAdapter.statusNames.addAll(((JsonObjectList) re).statusNames);

                activity.entities.addAll(list.campaignses);
                activity.listView.onRefreshComplete();

                activity.entityAdapter.updateState(true);

                if (list.campaignses.size() > 20)
                {
                    activity.entityAdapter.setState(0);
                }
                else
                {
                    activity.entityAdapter.setState(2);
                }
            }
        }

    }

    @Override
    protected void onErrorHandled()
    {
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        activity.page--;
    }
}
