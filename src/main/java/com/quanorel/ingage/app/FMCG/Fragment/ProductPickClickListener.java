/*
 * Opens ProductList for choosing several products, passing the entry's current productIds.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.activity.product.ProductList;

class ProductPickClickListener implements View.OnClickListener  {
    final VisitProductFragment owner;
    final JsonVisitEntryType entry;

    ProductPickClickListener(VisitProductFragment owner, JsonVisitEntryType entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner.context, ProductList.class);
        intent.putExtra("choose_many", true);
        intent.putExtra("from_condition", true);
        // The context must be an Activity. The result goes to that activity's onActivityResult
        // with request code 132, not to this listener.
        intent.putExtra("product_ids", entry.productIds);
        ((Activity) owner.context).startActivityForResult(intent, 132);
    }
}
