/*
 * Close button of the SelectType screen. It logs the click, then finishes without setting a
 * result.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectTypeCloseListener implements View.OnClickListener {
    final SelectType type;

    SelectTypeCloseListener(SelectType type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        type.finish();
    }
}
