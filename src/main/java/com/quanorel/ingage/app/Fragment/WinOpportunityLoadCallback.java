/*
 * Loads won opportunities into WinOpportunityList. When the response's scode is non-null and the
 * list is in opportunity-only mode, ids not seen before are moved to the front and marked new, and
 * the current ids are remembered in a string set under the list's dateKey. It then replaces the
 * list's items, ends the refresh, sets the adapter state by whether the list is empty, shows the
 * won amount and sets an OK result with the opportunity extra. On error, the adapter goes to state
 * 4 and the refresh ends.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class WinOpportunityLoadCallback extends ResultHandler {
    final WinOpportunityList list;

    WinOpportunityLoadCallback(WinOpportunityList list, Context ctx) {
        super(ctx);
        this.list = list;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonOpportunities opportunities = (JsonOpportunities) json;
        if (opportunities.scode != null) {
            if (list.opportunityOnly) {
                // Ids are stored as strings, so each id is turned into text with "" + id for both
                // lookup and storage.
                Set<String> opportunitySet = list.prefs.getStringSet(list.dateKey, new HashSet<String>());
                ArrayList<JsonOpportunity> newOpportunityList = new ArrayList<>();
                ArrayList<JsonOpportunity> oldOpportunityList = new ArrayList<>();
                // Example: stored {1,2} and returned 3,1,4 gives new items 3 and 4, then old item
                // 1. The list becomes 3,4,1 and the stored set becomes {3,4,1}.
                for (JsonOpportunity o : opportunities.opportunities) {
                    if (!opportunitySet.contains("" + o.id)) {
                        o.isNew = true;
                        newOpportunityList.add(o);
                    } else {
                        oldOpportunityList.add(o);
                    }
                }
                opportunities.opportunities.clear();
                opportunities.opportunities.addAll(newOpportunityList);
                opportunities.opportunities.addAll(oldOpportunityList);
                // The key is removed and then written again with the rebuilt set, so only ids from
                // this response stay stored.
                list.prefs.edit().remove(list.dateKey).commit();
                opportunitySet.clear();
                for (JsonOpportunity o : opportunities.opportunities) {
                    opportunitySet.add("" + o.id);
                }
                list.prefs.edit().putStringSet(list.dateKey, opportunitySet).commit();
            }
            list.opportunities.clear();
            list.opportunities.addAll(opportunities.opportunities);
            list.listView.onRefreshComplete();

            if (list.opportunities.isEmpty()) {
                list.adapter.setState(3);
            } else {
                list.adapter.setState(2);
            }

            list.showWinMoney(opportunities);
            Intent i = new Intent();
            i.putExtra("opportunity", true);
            // Sets the result on the list screen so the screen that opened it receives the
            // opportunity flag.
            list.setResult(Activity.RESULT_OK, i);
        }
    }

    @Override
    protected void onErrorHandled() {
        list.adapter.setState(4);
        list.listView.onRefreshComplete();
    }
}
