/*
 * Click handler that hides iosLayout and opens LeadsCreate for the current card, passing the card
 * under card_item_json with from_card set to true. It uses request code 77, the same code the
 * contact-creation handlers use.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;

class CreateLeadClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.iosLayout.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(activity, LeadsCreate.class);
        intent.putExtra("from_card", true);
        intent.putExtra("card_item_json", activity.card);
        activity.startActivityForResult(intent, 77);
    }

    CreateLeadClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
