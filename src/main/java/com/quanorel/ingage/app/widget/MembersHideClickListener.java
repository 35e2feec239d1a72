/*
 * Click listener that sets its MembersLayout INVISIBLE, but only while the layout's shown flag is
 * true. Otherwise the click does nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MembersHideClickListener implements View.OnClickListener {
    final MembersLayout membersLayout;

    MembersHideClickListener(MembersLayout paramMembersLayout) {
        this.membersLayout = paramMembersLayout;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        if (this.membersLayout.shown)
            this.membersLayout.setVisibility(View.INVISIBLE);
    }
}
