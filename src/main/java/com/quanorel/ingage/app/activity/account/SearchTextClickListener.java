/*
 * Opens SelectSearch from the account-create screen reached through parent.accountCreate. It
 * passes the text currently in the given view together with the fixed arguments 13 and 1.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class SearchTextClickListener implements View.OnClickListener {

    final AccountCreateCallback parent;
    final TextView textView;

    SearchTextClickListener(AccountCreateCallback parent, TextView textView) {
        this.parent = parent;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectSearch.start(parent.accountCreate, 13, textView.getText().toString(), 1);
    }
}
