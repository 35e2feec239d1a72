package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowActivityTypesClickListener implements View.OnClickListener {
    ShowActivityTypesClickListener(EntityShow entityShow1) {
        entityShow = entityShow1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The click carries no data; this listener only shows EntityShow's activity types.
        entityShow.showActivityTypes();
    }

    final EntityShow entityShow;
}
