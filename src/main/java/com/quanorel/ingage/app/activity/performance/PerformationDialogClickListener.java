/*
 * Shows the chart detail dialog when the header info button is clicked. It fills the dialog with
 * the chart name and the condition text of the last result held by the activity.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PerformationDialogClickListener implements View.OnClickListener {
    final ChartDataCallback callback;

    PerformationDialogClickListener(ChartDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is a view in the activity layout, found by id, so showing it means making it
        // visible.
        PerformationDialog dialog = (PerformationDialog) this.callback.activity.findViewById(R.id.performace_dialog);
        dialog.showDetail(this.callback.activity.chartInfo.name, this.callback.activity.chartResult.getConditionText(this.callback.activity));
        dialog.setVisibility(View.VISIBLE);
    }
}
