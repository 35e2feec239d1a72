/*
 * Opens the clicked account's detail screen by passing the DetailInfomations activity, the account
 * and AccountMain.class to ObjectMain.startObjectForResult, so the activity can receive a result
 * when that screen closes.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class AccountClickListener implements View.OnClickListener{

    final DetailInfomations activity;
    final JsonAccount account;

    AccountClickListener(DetailInfomations activity, JsonAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the NBSEventTrace instrumentation before navigation starts.
        NBSEventTrace.onClickEvent(view);
        ObjectMain.startObjectForResult(activity, account, AccountMain.class);
    }
}
