/*
 * Confirm button handler for the lead dialog. It opens the same AccountBackToSea screen as the
 * account flow, filled with lead texts, and starts it for a result so that EntityShow receives the
 * outcome.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.LabelUtils;

class LeadBackToSeaConfirmClickListener implements View.OnClickListener {
    LeadBackToSeaConfirmClickListener(BackToSeaClickListener backtoseaclicklistener) {
        ownerBackToSeaClickListener = backtoseaclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(ownerBackToSeaClickListener.entityShow, AccountBackToSea.class);
        // The cast needs entityObject to be a JsonLead. Every "replace" token in the template is
        // swapped for the lead's name.
        intent.putExtra("label", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_sea_ask_lead).replace("replace", ((JsonLead)ownerBackToSeaClickListener.entityShow.entityObject).name));
        intent.putExtra("title", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_lead_sea_title));
        intent.putExtra("hint", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_sea_hint));
        // The lead detail is passed under the key "account", the same key the account flow uses,
        // along with the same request code 17.
        intent.putExtra("account", ownerBackToSeaClickListener.entityShow.detail);
        ownerBackToSeaClickListener.entityShow.startActivityForResult(intent, 17);
    }

    final BackToSeaClickListener ownerBackToSeaClickListener;
}
