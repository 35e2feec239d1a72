/*
 * Handles the result of a product scan on the visit screen. When exactly one product matches, it
 * finds the entry step whose id equals the product layout's tag and copies that entry for the
 * product. It then appends the copy to the entry's extra steps and adds a ProductItemView for it.
 * Any other count shows a not-found toast.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProductScanCallback extends ResultHandler {

    ProductScanCallback(VisitMain visitmain, Context context) {
        super(context);
        activity = visitmain;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonProducts jsonproducts = (JsonProducts) jsonelement;
        // Zero or several matches are treated alike as no product found.
        if (jsonproducts.products.size() == 1) {
            // productLayout's tag must be a Long step id; if no step matches, currentEntry keeps
            // its previous value, and if several match the last one wins.
            long l = ((Long) activity.productLayout.getTag()).longValue();
            for (JsonVisitEntryType jsonvisitentrytype : activity.entityList.getSteps()) {
                if (l == jsonvisitentrytype.id) {
                    activity.currentEntry = jsonvisitentrytype;
                }
            }

            JsonVisitEntryType jsonvisitentrytype1 = activity.currentEntry.copyEntry();
            jsonvisitentrytype1.setProductId(jsonproducts.products.get(0).id);
            jsonvisitentrytype1.setProductName(jsonproducts.products.get(0).name);
            // The copy goes into both the entry's extra steps and the layout, keeping the shown
            // items in line with the data.
            activity.currentEntry.extraList.getSteps().add(jsonvisitentrytype1);
            ProductItemView view = new ProductItemView(activity, jsonvisitentrytype1, activity.productLayout, activity.currentEntry);
            activity.productLayout.addView(view);
            return;
        } else {
            LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.visit_record_scan_product_no), 0).show();
            return;
        }
    }

    final VisitMain activity;
}
