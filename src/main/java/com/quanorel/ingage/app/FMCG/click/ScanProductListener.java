/*
 * Launches TwoDimeScanActivity when a product holder's scan button is tapped. Plain startActivity
 * is used, so no result comes back through onActivityResult.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.zXing.activity.TwoDimeScanActivity;

class ScanProductListener implements View.OnClickListener {
    final VisitItemViewFactory factory;

    ScanProductListener(VisitItemViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(factory.context, TwoDimeScanActivity.class);
        // Unlike the other launches in this package, this call does not cast context, so any
        // Context works here.
        factory.context.startActivity(intent);
    }
}
