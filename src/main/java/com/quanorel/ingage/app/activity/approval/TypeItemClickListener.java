/*
 * Tap handler for one approval category on ApprovalTypes. The category is bound when the listener
 * is made, and a tap passes it to finishWithCategory with the flag true.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;

class TypeItemClickListener implements View.OnClickListener {
    final ApprovalTypes types;
    final JsonFlowCategory category;

    TypeItemClickListener(ApprovalTypes types, JsonFlowCategory category) {
        this.types = types;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        types.finishWithCategory(category, true);
    }

}
