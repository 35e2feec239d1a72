/*
 * Collects products confirmed in the detail panel that ProductHolder opens on a return screen. It
 * appends them to the adapter's shared selectedProducts list, flags the screen as changed,
 * refreshes its summary, and sets the whole list as the activity's OK result under "list".
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.activity.order.ProductListForReturn;
import com.quanorel.ingage.app.activity.order.ProductListForSelect;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

class ProductReturnCallback implements BottomProductDetail.ProductsListener {

    final ProductListForSelectAdapter.ProductHolder holder;

    ProductReturnCallback( ProductListForSelectAdapter.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductsChanged(ArrayList<JsonProduct> products) {

        for (int i=0;i<products.size();i++){
            Log.e("product",products.get(i).name);
            Log.e("product", products.get(i).id+"");
            Log.e("productSelected",products.get(i).id+"");

            // The panel's own objects are appended as they are, and nothing checks for an id
            // already in the list, so picking a product twice lists it twice.
            holder.adapter.selectedProducts.add(products.get(i));

        }


        ((ProductListForReturn) holder.adapter.context).hasChanged = true;

        ((ProductListForReturn) holder.adapter.context).refreshSummary();

        Intent result = new Intent();
        result.putExtra("list", holder.adapter.selectedProducts);
        ((ProductListForSelect) holder.adapter.context).setResult(Activity.RESULT_OK, result);

    }
}
