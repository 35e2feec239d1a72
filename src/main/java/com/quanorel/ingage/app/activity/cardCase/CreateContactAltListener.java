/*
 * Click handler that hides iosLayout and opens the contact-creation screen for the current card.
 * It passes the card under card_item_json with from_card set to true, and the result returns to
 * the activity's onActivityResult under request code 77.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactCreate;

class CreateContactAltListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.iosLayout.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(activity, ContactCreate.class);
        intent.putExtra("from_card", true);
        intent.putExtra("card_item_json", activity.card);
        activity.startActivityForResult(intent, 77);
    }

    CreateContactAltListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
