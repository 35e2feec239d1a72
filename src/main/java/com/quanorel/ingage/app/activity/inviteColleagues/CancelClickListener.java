/*
 * Click handler that closes the ContactSelect screen with RESULT_CANCELED and an empty Intent. The
 * screen that started it through startActivityForResult gets a canceled result with no data.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    CancelClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        Intent data = new Intent();
        contactSelect.setResult(Activity.RESULT_CANCELED, data);
        contactSelect.finish();
    }
}
