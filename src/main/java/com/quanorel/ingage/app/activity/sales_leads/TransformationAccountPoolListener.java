/*
 * On click, when the owner has an account pool, opens the account pool list in select mode with
 * the pool's values and waits for the choice.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;

class TransformationAccountPoolListener implements View.OnClickListener {

    final Transformation owner;

    TransformationAccountPoolListener(Transformation owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without accountPool the click does nothing.
        if (owner.accountPool != null) {
            Intent intent = new Intent(owner, AccountPoolList.class);
            intent.putExtra("for_select", true);
            intent.putExtra("list_type", 1);
            intent.putExtra("values", owner.accountPool.values);
            // The choice returns to the owner's onActivityResult under request code 19.
            owner.startActivityForResult(intent, 19);
        }
    }
}
