/*
 * Handles the server reply for RelatedBusinessList. On a success code, it casts the reply to the
 * type that matches the activity's category, refills that category's list, configures the list
 * adapter and ends the pull-to-refresh. An empty result closes the screen. A failure code shows
 * the localized message as a toast and also closes the screen. onErrorHandled only ends the
 * refresh.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.WinLoseCaseAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonCases;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

class RelatedBusinessCallback extends ResultHandler {
    final RelatedBusinessList activity;

    RelatedBusinessCallback(RelatedBusinessList act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonBase followUps = (JsonBase) json;
        if (followUps.isResultOk()) {
            // Categories -1 and -3 read accounts, -2 leads, -4 opportunities, and -7 or -8
            // win/lose cases. Any other value, including positive parameter ids, reads feeds. The
            // reply must be of the matching subtype, or the cast throws.
            if (!(activity.category == -1L || activity.category == -3L)) {
                if (activity.category == -2L) {
                    JsonLeads leads = (JsonLeads) json;
                    // Each category's list is cleared and refilled in place rather than replaced
                    // with a new list.
                    activity.leads.clear();
                    activity.leads.addAll(leads.leads);
                    if (activity.leads.size() == 0) {
                        // finish does not return from this method, so the adapter setup and
                        // refresh completion below still run for an empty result.
                        activity.finish();
                    }
                    ((LeadsAdapter) activity.listAdapter).setLeads(leads);
                } else if (activity.category == -4L) {
                    JsonOpportunities opportunities = (JsonOpportunities) json;
                    activity.opportunities.clear();
                    activity.opportunities.addAll(opportunities.opportunities);
                    if (activity.opportunities.size() == 0) {
                        activity.finish();
                    }
                } else if (activity.category == -7L || activity.category == -8L) {
                    JsonCases cases = (JsonCases) json;
                    activity.winLoseCases.clear();
                    activity.winLoseCases.addAll(cases.winLoseCases);
                    if (activity.winLoseCases.size() == 0) {
                        activity.finish();
                    }
                    ((WinLoseCaseAdapter) activity.listAdapter).user = activity.pageUser;
                    ((WinLoseCaseAdapter) activity.listAdapter).reasons = cases.salesParameters;
                    ((WinLoseCaseAdapter) activity.listAdapter).status = (activity.category == -7L) ? 2 : 3;
                } else {
                    JsonFeeds feeds = (JsonFeeds) json;
                    activity.feeds.clear();
                    activity.feeds.addAll(feeds.feedItems);
                    if (activity.feeds.size() == 0) {
                        activity.finish();
                    }
                }
            } else {
                JsonAccounts accounts = (JsonAccounts) json;
                HashMap<String, ArrayList<NameValue>> statusMap = new HashMap<String, ArrayList<NameValue>>();
                // The filter map holds one entry: the account-status label mapped to the status
                // names sent in the reply.
                statusMap.put(LabelUtils.getTemplateString(activity, R.string.account_status), accounts.statusNames);
                ((AccountListAdapter) activity.listAdapter).setFilterMap(statusMap);
                activity.accounts.clear();
                activity.accounts.addAll(accounts.accounts);
                if (activity.accounts.size() == 0) {
                    activity.finish();
                }
            }
            // Every success path sets the adapter to state 2 and stops the refresh spinner.
            activity.listAdapter.setState(2);
            activity.listView.onRefreshComplete();
        } else {
            // The server's scode is used as a string resource name to find the message to show.
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), followUps.scode), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    protected void onErrorHandled() {
        activity.listView.onRefreshComplete();
    }
}
