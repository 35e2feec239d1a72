/*
 * Click handler holding the terminal screen. It reports the click to the event trace and then
 * hands over to the screen's team-member view.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MemberListClickListener
implements android.view.View.OnClickListener
{

    /**
     * The terminal screen is set once in the constructor and used on every click.
     */
    final TerMinalMain outer;

    public void onClick(View view)
    {
        // Opens the team members, the same action as TeamMembersClickListener.
        NBSEventTrace.onClickEvent(view);
        outer.openTeamMembers();
    }

    MemberListClickListener(TerMinalMain terminalmain)
    {
        super();
        outer = terminalmain;
    }
}
