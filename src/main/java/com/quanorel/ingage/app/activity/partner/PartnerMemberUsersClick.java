package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Does the same thing as PartnerMemberRowClick: it opens the team members screen.
 */
class PartnerMemberUsersClick implements View.OnClickListener
{
    final PartnerMain main;

    PartnerMemberUsersClick(PartnerMain main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        main.openTeamMembers();
    }
}
