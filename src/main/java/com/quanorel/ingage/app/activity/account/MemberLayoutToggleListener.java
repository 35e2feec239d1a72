/*
 * Click handler that leaves edit mode on the member layout and refreshes it. When edit mode is
 * already off, the click does nothing.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * MemberLayout
 */
class MemberLayoutToggleListener
        implements View.OnClickListener {

    final MemberLayout memberLayout;

    MemberLayoutToggleListener(MemberLayout memberlayout) {
        super();
        memberLayout = memberlayout;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (memberLayout.editMode) {
            // The flag is cleared before refresh so the redraw uses the non-edit state.
            memberLayout.editMode = false;
            memberLayout.refresh();
        }
    }
}
