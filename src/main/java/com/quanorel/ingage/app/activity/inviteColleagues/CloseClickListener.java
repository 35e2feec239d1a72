/*
 * Click handler that only finishes ContactSelect without setting a result, so the caller gets
 * whatever result was set earlier, or RESULT_CANCELED if none was.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    CloseClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        contactSelect.finish();
    }
}
