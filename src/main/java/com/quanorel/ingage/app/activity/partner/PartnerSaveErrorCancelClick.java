/*
 * Listener for the first button of the save dialog shown on a handled error. It only reports the
 * click and changes nothing else.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerSaveErrorCancelClick implements View.OnClickListener
{
    final PartnerCreateSaveCallback parent;

    PartnerSaveErrorCancelClick(PartnerCreateSaveCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
