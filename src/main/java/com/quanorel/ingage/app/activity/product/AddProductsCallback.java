/*
 * Handles the server reply to the add-products request sent by AddProductsClickListener, which
 * creates this callback with itself as parent so it can reach the ProductList through
 * parentListener.parentMenu. On a success code it finishes ProductList with RESULT_OK and, when
 * needed, opens ProductListWithCount for the same opportunity.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AddProductsCallback extends ResultHandler {

    final AddProductsClickListener parentListener;

    AddProductsCallback(AddProductsClickListener parentListener, Context context) {
        super(context);
        this.parentListener = parentListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        ProductList thisContext = parentListener.parentMenu.productList;
        // The cast relies on the request having been built with a JsonActionResult response
        // handler; any scode other than "0" leaves the screen open and does nothing.
        if (((JsonActionResult) jsonElement).scode.equals("0")) {
            thisContext.setResult(Activity.RESULT_OK);
            thisContext.finish();
            // open the product count list unless this screen was started from it
            if (!ProductListWithCount.class.getName().equals(
                    thisContext.getIntent().getStringExtra("from"))) {
                Intent intent = new Intent(thisContext, ProductListWithCount.class);
                Url url = new Url("/mobile/opportunity/search-product.action");
                // Only a JsonOpportunity adds its id to the search URL; otherwise the URL carries
                // no opportunityId.
                if (thisContext.opportunity instanceof JsonOpportunity) {
                    url.putLong("opportunityId",
                            thisContext.opportunity.id);
                }
                intent.putExtra("detail", thisContext.opportunityDetail);
                intent.putExtra("object", thisContext.opportunity);
                intent.putExtra("opportunity_products", url);
                thisContext.startActivityForResult(intent, 33);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
