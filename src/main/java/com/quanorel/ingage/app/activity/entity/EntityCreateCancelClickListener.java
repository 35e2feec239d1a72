/*
 * Click handler that records the click with NBSEventTrace and then hands cancelling to
 * EntityCreate.handleCancel, so the cancel logic stays in that screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityCreateCancelClickListener implements View.OnClickListener {
    final EntityCreate entityCreate;

    EntityCreateCancelClickListener(EntityCreate entityCreate) {
        this.entityCreate = entityCreate;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    
        this.entityCreate.handleCancel();
    }
}
