/*
 * Delete-button handler for a product row: it logs an analytics event, removes the product's step
 * from visitEntryType's step list, then removes the row itself from parentLayout.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

import java.util.Iterator;

class DeleteProductListener implements View.OnClickListener {

    final ProductItemView productView;

    DeleteProductListener(ProductItemView view) {
        productView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(productView.context, "event_visit_del_product");
        // 删除
        Iterator<JsonVisitEntryType> iterator = productView.visitEntryType.extraList.getSteps().iterator();
        // Only the first step whose productId equals entryId is removed, and the break ends
        // iteration right after iterator.remove(); if no step matches, the list stays as it was.
        while (iterator.hasNext()) {
            long id = iterator.next().productId;
            if (id == productView.entryId) {
                iterator.remove();
                break;
            }
        }
        // When this listener sits on the delete button, v's parent is the ProductItemView that
        // added that button.
        productView.parentLayout.removeView((View) v.getParent());
    }
}
