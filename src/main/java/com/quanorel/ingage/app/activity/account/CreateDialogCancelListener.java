/*
 * Negative-button handler of the post-create contact dialog. It only closes the account create
 * screen, and this path sets no result.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * CreateAccountCallback
 */
class CreateDialogCancelListener
        implements View.OnClickListener {

    final CreateAccountCallback parent;

    CreateDialogCancelListener(CreateAccountCallback createaccountcallback) {
        parent = createaccountcallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        parent.accountCreate.finish();
    }
}
