/*
 * Click handler that closes iosLayout and starts ContactCreate for the current card, sending the
 * card as card_item_json and the flag from_card. The outcome arrives in the activity's
 * onActivityResult with request code 77.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactCreate;

class CreateContactListener implements android.view.View.OnClickListener {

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

    CreateContactListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
