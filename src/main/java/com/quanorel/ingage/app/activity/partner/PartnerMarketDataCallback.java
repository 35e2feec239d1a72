/*
 * Handles the reply to adding accounts to a market campaign from PartnerMarket. Success sets the
 * active adapter to state 2, resets the page and reloads the campaigns. The campaign015 code shows
 * its toast and sets state 2 without reloading. Handled errors set state 4 and step the page back.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerMarketDataCallback extends ResultHandler
{
    final PartnerMarket activity;

    PartnerMarketDataCallback(PartnerMarket activity, Context c)
    {
        super(c);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result)
    {
        JsonEntities re = (JsonEntities) result;
        boolean success = re.isResultOk();

        if (success)
        {
            // The account adapter is used only when it exists and the pc code is 200; otherwise
            // entityAdapter is updated. The same test recurs in each branch.
            if(null != activity.accountAdapter && AppPreferences.getPcCode() == 200) {
                activity.accountAdapter.setState(2);
            } else {
                activity.entityAdapter.setState(2);
            }
            activity.listView.onRefreshComplete();
            // Resetting page to 0 before loadCampaigns matches what both refresh listeners do.
            activity.page = 0;
            activity.loadCampaigns();
            LabelUtils.makeLabelToast(activity, LabelUtils.getTemplateString(activity, R.string.add_account_market_win), Toast.LENGTH_SHORT).show();
        }
        else if ("campaign015".equals(re.scode))
        {
            LabelUtils.makeLabelToast(activity, LabelUtils.getTemplateString(activity, R.string.campaign015), Toast.LENGTH_SHORT).show();
            if(null != activity.accountAdapter && AppPreferences.getPcCode() == 200) {
                activity.accountAdapter.setState(2);
            } else {
                activity.entityAdapter.setState(2);
            }
        }
        else
        {
            // Any other code names a string resource for the toast text, and the adapter state and
            // refresh indicator are left unchanged.
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(getContext(), re.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled()
    {
        if(null != activity.accountAdapter && AppPreferences.getPcCode() == 200) {
            activity.accountAdapter.setState(4);
        } else {
            activity.entityAdapter.setState(4);
        }
        activity.listView.onRefreshComplete();
        // The page counter goes back by one, mirroring the error path of
        // PartnerMarketLoadCallback.
        activity.page--;
    }
}
