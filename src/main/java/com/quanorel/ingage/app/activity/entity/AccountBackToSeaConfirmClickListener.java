/*
 * Confirm button handler for the account dialog. It builds an Intent for AccountBackToSea from the
 * owning EntityShow's data and starts it for a result, so the outcome returns to EntityShow.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.util.LabelUtils;

class AccountBackToSeaConfirmClickListener implements View.OnClickListener {
    AccountBackToSeaConfirmClickListener(BackToSeaClickListener backtoseaclicklistener) {
        ownerBackToSeaClickListener = backtoseaclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(ownerBackToSeaClickListener.entityShow, AccountBackToSea.class);
        // The cast needs entityObject to be a JsonAccount, or it throws ClassCastException. Every
        // literal "replace" token in the template is swapped for the account name, so "Give back
        // replace?" with name "Acme" becomes "Give back Acme?".
        intent.putExtra("label", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_sea_ask).replace("replace", ((JsonAccount)ownerBackToSeaClickListener.entityShow.entityObject).name));
        intent.putExtra("title", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_account_sea_title));
        intent.putExtra("hint", LabelUtils.getTemplateString(ownerBackToSeaClickListener.entityShow, R.string.back_to_sea_hint));
        intent.putExtra("account", ownerBackToSeaClickListener.entityShow.detail);
        // Request code 17 is what EntityShow receives with the result; the lead confirm listener
        // uses the same code.
        ownerBackToSeaClickListener.entityShow.startActivityForResult(intent, 17);
    }

    final BackToSeaClickListener ownerBackToSeaClickListener;
}
