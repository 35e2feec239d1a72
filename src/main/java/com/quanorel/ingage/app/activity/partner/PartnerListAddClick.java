/*
 * Click handler for the add control on PartnerList.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Resets list paging first, then opens the partner create screen.
 */
class PartnerListAddClick implements View.OnClickListener
{
    final PartnerList activity;

    PartnerListAddClick(PartnerList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // Only the first entry in entries is reset, and it must exist or get(0) throws. The reset
        // happens before the create screen opens.
        activity.entries.get(0).page = 0;
        activity.openPartnerCreate();
    }
}
