/*
 * On the add-order click, logs an analytics event, stores the fragment's order_holder layout on
 * VisitMain and asks VisitMain to load entity types.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;

class OrderAddClickListener implements View.OnClickListener {
    final VisitProductFragment owner;

    OrderAddClickListener(VisitProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The context must be a VisitMain. orderLayout is set before loadEntityTypes, so it is in
        // place when that call runs.
        AnalyticsEvents.trackEvent(owner.context,"event_visit_add_order");
        ((VisitMain) owner.context).orderLayout = (LinearLayout) owner.rootView.findViewById(R.id.order_holder);
        ((VisitMain) owner.context).loadEntityTypes();
    }
}
