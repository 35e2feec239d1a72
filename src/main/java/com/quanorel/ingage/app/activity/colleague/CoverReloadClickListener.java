/*
 * Click handler for the cover image set up by ScrollVisibilityTask; it walks back through
 * ScrollDelayTask and ColleagueScrollListener to the picker and asks it to reload its list.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CoverReloadClickListener implements View.OnClickListener {

    final ScrollVisibilityTask parent;

    CoverReloadClickListener(ScrollVisibilityTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.parent.parent.select.reloadList(parent.parent.parent.select);
    }
}
