/*
 * Opens AccountMarketAdd for PartnerMarket with multi-select on, SMS sending off and the partner
 * id attached, and expects a result back.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.account.AccountMarketAdd;

class PartnerMarketAddClick implements View.OnClickListener
{
    final PartnerMarket activity;

    PartnerMarketAddClick(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        Intent dialog = new Intent(activity, AccountMarketAdd.class);
        dialog.putExtra("account", true);
        dialog.putExtra("choose_many", true);
        dialog.putExtra("list_type", 1);
        dialog.putExtra("send_sms", false);
        dialog.putExtra("partnerId", activity.partnerId);
        // Request code 18 identifies this picker's result when it returns to PartnerMarket.
        activity.startActivityForResult(dialog, 18);
    }
}
