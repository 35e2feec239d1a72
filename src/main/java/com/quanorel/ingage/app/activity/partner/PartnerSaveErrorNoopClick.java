/*
 * First-button listener of the save dialog shown for a failed scode. It reports the click to
 * NBSEventTrace and takes no other action.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerSaveErrorNoopClick implements View.OnClickListener
{
    final PartnerCreateSaveCallback parent;

    PartnerSaveErrorNoopClick(PartnerCreateSaveCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
