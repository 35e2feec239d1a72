/*
 * Receives products confirmed in the bottom detail panel that ProductHolder opens on the order's
 * select screen. It adds a fresh copy of each to the adapter's selectedProducts, marks the screen
 * changed, recomputes its totals, and sets the full list as the OK result. Each call replaces the
 * activity's result, so the result always carries every product chosen so far, not only the latest
 * batch.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.activity.order.ProductListForSelect;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

/**
 * Description :产品选择
 */
class ProductSelectCallback implements BottomProductDetail.ProductsListener {
    /**
     * Gives access to the adapter, whose selectedProducts list and context this callback changes.
     */
    final ProductListForSelectAdapter.ProductHolder holder;

    ProductSelectCallback(ProductListForSelectAdapter.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductsChanged(ArrayList<JsonProduct> products) {
        for (int i = 0; i < products.size(); i++) {
            Log.e("product", products.get(i).name);
            Log.e("product", products.get(i).id + "");
            Log.e("productSelected", products.get(i).id + "");
            // A field-by-field copy, so later edits to the stored entry's own fields leave the
            // panel's object unchanged; any field not assigned here keeps its JsonProduct default.
            JsonProduct product = new JsonProduct();
            product.id = products.get(i).id;
            product.name = products.get(i).name;
            product.parentId = products.get(i).parentId;
            product.icon = products.get(i).icon;
            product.unit = products.get(i).unit;
            product.price = products.get(i).price;
            product.type = products.get(i).type;
            product.childrenCount = products.get(i).childrenCount;
            product.select = products.get(i).select;
            product.currencyUnit = products.get(i).currencyUnit;
            product.productCount = products.get(i).productCount;
            product.commentForOrder = products.get(i).commentForOrder;
            product.desc = products.get(i).desc;
            product.packNo = products.get(i).packNo;
            product.totalForOrder = products.get(i).totalForOrder;
            product.items = products.get(i).items;
            product.keyValue = products.get(i).keyValue;
            product.disCountForOrder = products.get(i).disCountForOrder;
            product.keyValue = products.get(i).keyValue;
            product.linkId = products.get(i).linkId;
            product.priceForOrder = products.get(i).priceForOrder;
            product.countForOrder = products.get(i).countForOrder;

            // Nothing checks for a product already in the list, so the same id can be added again.
            holder.adapter.selectedProducts.add(product);

        }

        ((ProductListForSelect) holder.adapter.context).changed = true;
        ((ProductListForSelect) holder.adapter.context).updateTotals();
        Intent result = new Intent();
        result.putExtra("list", holder.adapter.selectedProducts);
        ((ProductListForSelect) holder.adapter.context).setResult(Activity.RESULT_OK, result);


    }
}
