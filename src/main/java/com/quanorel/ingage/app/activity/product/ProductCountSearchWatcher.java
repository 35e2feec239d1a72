package com.quanorel.ingage.app.activity.product;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters the listed products by the search text as it is typed; the clear button shows only
 * while there is text.
 */
class ProductCountSearchWatcher extends TextWatchers.AfterChange {
    final ProductListWithCount productList;
    final View clearButton;

    ProductCountSearchWatcher(ProductListWithCount productList, View clearButton) {
        this.productList = productList;
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        productList.filterProducts(s.toString());
    }
}
