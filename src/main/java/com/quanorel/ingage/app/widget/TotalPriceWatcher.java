/*
 * Derives price and total from a rebate percentage typed into the detail panel. The price is the
 * rebate times the product's list price divided by 100, and the total is the amount field times
 * that price. Both results are written while the price, total and rebate watchers are detached,
 * and the watchers are reattached afterwards. With an empty list price nothing is written.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class TotalPriceWatcher implements TextWatcher {
    final JsonProduct product;
    final BottomProductDetail detail;

    TotalPriceWatcher(BottomProductDetail detail, JsonProduct product) {
        this.detail = detail;
        this.product = product;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detach the other watchers so the updates below do not feed back.
        this.detail.priceEdit.removeTextChangedListener(this.detail.priceWatcher);
        this.detail.totalEdit.removeTextChangedListener(this.detail.totalWatcher);
        this.detail.rebateEdit.removeTextChangedListener(this.detail.rebateWatcher);
        if (!TextUtils.isEmpty(this.product.price)) {
            double rebate;
            if (TextUtils.isEmpty(editable.toString())) {
                rebate = 0.0D;
            } else {
                rebate = LabelUtils.parseNumber(editable.toString()).doubleValue();
            }

            BigDecimal rebateDecimal = new BigDecimal(Double.toString(rebate).replace(",", "."));
            BigDecimal value = new BigDecimal(this.product.price.replace(",", "."));
            // Dividing by 100 always gives a finite decimal, so this divide without a scale cannot
            // throw. For example, rebate 75 on list price 200 gives 15000.0 / 100 = 150.0.
            BigDecimal price = rebateDecimal.multiply(value).divide(new BigDecimal("100"));
            double count;
            if (TextUtils.isEmpty(this.detail.amountEdit.getText().toString())) {
                count = LabelUtils.parseNumber("0");
            } else {
                count = LabelUtils.parseNumber(this.detail.amountEdit.getText().toString());
            }

            BigDecimal countDecimal = new BigDecimal(Double.toString(count).replace(",", "."));
            // value is reused here for the total: amount 3 times price 150.0 gives 450.00,
            // displayed as "450".
            value = countDecimal.multiply(price);
            this.detail.priceEdit.setText(price.stripTrailingZeros().toPlainString());
            // Zero results are replaced by a literal "0" so the field shows a plain 0 whatever
            // scale the zero carries.
            if (price.doubleValue() == 0.0D) {
                this.detail.priceEdit.setText("0");
            }

            this.detail.totalEdit.setText(value.stripTrailingZeros().toPlainString());
            if (value.doubleValue() == 0.0D) {
                this.detail.totalEdit.setText("0");
            }
        }

        this.detail.priceEdit.addTextChangedListener(this.detail.priceWatcher);
        this.detail.totalEdit.addTextChangedListener(this.detail.totalWatcher);
        this.detail.rebateEdit.addTextChangedListener(this.detail.rebateWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
