/*
 * Starts order creation from an order holder. On tap, VisitMain.orderLayout is pointed at this
 * holder's order_holder container, and only then is loadEntityTypes called.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.R;

class CreateOrderListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final ViewGroup holder;

    CreateOrderListener(VisitItemViewFactory factory, ViewGroup holder) {
        this.factory = factory;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The assignment runs before loadEntityTypes and replaces any layout stored by
        // createOrderHolderView or by another holder.
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) factory.context).orderLayout = (LinearLayout) holder.findViewById(R.id.order_holder);
        ((VisitMain) factory.context).loadEntityTypes();
    }
}
