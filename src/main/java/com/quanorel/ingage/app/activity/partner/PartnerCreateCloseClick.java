/*
 * Confirm-button listener for the alert that PartnerCreateLoadCallback raises when no month
 * expenses exist. It closes the PartnerCreate screen, reached through that callback's activity
 * field.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerCreateCloseClick implements View.OnClickListener
{
    final PartnerCreateLoadCallback parent;

    PartnerCreateCloseClick(PartnerCreateLoadCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        parent.activity.finish();
    }
}
