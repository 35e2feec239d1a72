/*
 * Button handler of the duplicate-customer alert. It closes the account create screen instead of
 * returning the user to the form.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * CreateAccountCallback
 */
class DuplicateDialogCloseListener
        implements View.OnClickListener {

    final CreateAccountCallback parent;

    DuplicateDialogCloseListener(CreateAccountCallback createaccountcallback) {
        parent = createaccountcallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        parent.accountCreate.finish();
    }
}
