/*
 * Click handler that closes the action popup and opens BusinessCardEdit for the current card. The
 * card is passed under edit with entity_detail set to true, and the outcome returns to the
 * activity under request code 105.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditCardClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.actionPopup.dismiss();
        Intent intent = new Intent(activity, BusinessCardEdit.class);
        intent.putExtra("edit", activity.card);
        intent.putExtra("entity_detail", true);
        activity.startActivityForResult(intent, 105);
    }

    EditCardClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
