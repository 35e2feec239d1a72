/*
 * Click handler that finishes ContactSelect with RESULT_OK and an empty Intent. No selection data
 * travels in this Intent, so the caller receives only the result code.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    ConfirmClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        Intent data = new Intent();
        contactSelect.setResult(Activity.RESULT_OK, data);
        contactSelect.finish();
    }
}
