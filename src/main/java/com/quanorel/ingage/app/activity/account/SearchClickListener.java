/*
 * Click handler on the account create screen that opens the search selection screen through
 * SelectSearch.start. It passes the search input's current text along with the fixed values 13 and
 * 1.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountCreate
 */
class SearchClickListener
        implements View.OnClickListener {

    final AccountCreate accountCreate;
    final EditText searchInput;

    SearchClickListener(AccountCreate accountcreate, EditText edittext) {
        accountCreate = accountcreate;
        searchInput = edittext;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectSearch.start(accountCreate, 13, searchInput.getText().toString(), 1);
    }
}
