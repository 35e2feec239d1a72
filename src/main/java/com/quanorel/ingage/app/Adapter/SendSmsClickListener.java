/*
 * Opens MultiSelectedList so that several entries from the AccountListAdapter can be picked for an
 * SMS, and waits for the choice as activity result 35 on the adapter's context, which must be an
 * Activity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class SendSmsClickListener implements View.OnClickListener {
    final AccountListAdapter owner;

    SendSmsClickListener(AccountListAdapter accountListAdapter) {
        owner = accountListAdapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(owner.context, MultiSelectedList.class);
        intent.putExtra("title", LabelUtils.getTemplateString(owner.context, R.string.account_sms_selected));
        // The list comes from getAllTitles, and the adapter's requirePhone value is forwarded
        // under "send_sms"; list_type 6 and choose_many true go with it.
        intent.putExtra("list", owner.getAllTitles());
        intent.putExtra("choose_many", true);
        intent.putExtra("send_sms", owner.requirePhone);
        intent.putExtra("list_type", 6);
        ((Activity) owner.context).startActivityForResult(intent, 35);
    }
}
