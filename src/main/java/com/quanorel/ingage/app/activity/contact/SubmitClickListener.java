/*
 * Click handler that passes a tap on to ContactCreate.submitForm. Like each click handler here, it
 * first reports the click to the event-trace instrumentation.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements OnClickListener {
    
    final ContactCreate contactCreate;

    /**
     * Instantiates a new submit click listener.
     *
     * @param contactCreate the contact create
     */
    SubmitClickListener(ContactCreate contactCreate) {
        this.contactCreate = contactCreate;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        contactCreate.submitForm();
    }
}
