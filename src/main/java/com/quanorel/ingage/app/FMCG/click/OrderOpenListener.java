/*
 * Opens OrderMain for one existing order when its row is tapped. It passes a localized order_main
 * title and the JsonOrder as the "object" extra, and starts the activity for a result under
 * request code 41 through the VisitMain.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.util.LabelUtils;

class OrderOpenListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final JsonOrder order;

    OrderOpenListener(VisitItemViewFactory factory, JsonOrder order) {
        this.factory = factory;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(factory.context, OrderMain.class);
        intent.putExtra("title", LabelUtils.getTemplateString(factory.context, R.string.order_main));
        // factory.context must be a VisitMain for the launch below; the cast throws for any other
        // Context.
        intent.putExtra("object", order);
        ((VisitMain) factory.context).startActivityForResult(intent, 41);
    }
}
