/*
 * Resubmits the PartnerCreate form from the save dialog shown for a failed scode. The save
 * callback re-enables the buttons again when the next reply arrives.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerSaveRetryClick implements View.OnClickListener
{
    final PartnerCreateSaveCallback parent;

    PartnerSaveRetryClick(PartnerCreateSaveCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        parent.activity.submitForm();
    }
}
