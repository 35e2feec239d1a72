/*
 * Click handler that empties the given EditText by clearing its Editable in place, so the field
 * stays the same object and only its content is removed.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener {

    final AccountCreate accountCreate;
    final EditText textInput;

    ClearTextClickListener(AccountCreate accountcreate, EditText edittext) {
        accountCreate = accountcreate;
        textInput = edittext;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        textInput.getText().clear();
    }
}
