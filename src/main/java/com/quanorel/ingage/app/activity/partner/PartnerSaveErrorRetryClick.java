/*
 * Second-button listener of the save dialog shown on a handled error. It resubmits the
 * PartnerCreate form through the save callback's activity.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerSaveErrorRetryClick implements View.OnClickListener
{
    final PartnerCreateSaveCallback parent;

    PartnerSaveErrorRetryClick(PartnerCreateSaveCallback parent)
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
