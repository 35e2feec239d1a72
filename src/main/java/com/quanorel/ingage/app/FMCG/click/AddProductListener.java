/*
 * Opens ProductList for a result under request code 109 when a product holder's add button is
 * tapped. Just before that, it points VisitMain's single productLayout field at this holder's
 * layout.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.activity.product.ProductList;

class AddProductListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final LinearLayout productLayout;

    AddProductListener(VisitItemViewFactory factory, LinearLayout productLayout) {
        this.factory = factory;
        this.productLayout = productLayout;
    }

    @Override
    public void onClick(View v) {
        // factory.context must be a VisitMain and an Activity, or the casts below throw
        // ClassCastException. Each tap replaces whatever productLayout another holder stored
        // earlier.
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) factory.context).productLayout = productLayout;
        Intent intent = new Intent(factory.context, ProductList.class);
        // ProductList reads these extras; both are set to true on every launch from here.
        intent.putExtra("choose_many", true);
        intent.putExtra("from_condition", true);
        ((Activity) factory.context).startActivityForResult(intent, 109);
    }
}
