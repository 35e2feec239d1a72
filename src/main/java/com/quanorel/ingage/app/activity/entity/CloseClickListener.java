/*
 * Confirm-button handler for the alert that EntityCreateLoadCallback shows. It records the click
 * with NBSEventTrace and then finishes the EntityCreate screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final EntityCreateLoadCallback parent;

    CloseClickListener(EntityCreateLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    
        this.parent.entityCreate.finish();
    }
}
