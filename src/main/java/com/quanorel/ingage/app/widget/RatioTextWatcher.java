/*
 * Works backwards from a total typed into the detail panel. The unit price is the total divided by
 * the amount field, and the rebate is that price as a percentage of the product's list price; both
 * are written back while the price, rebate and total watchers are detached, then reattached. When
 * the list price is empty, or the amount is zero or empty, nothing is written, and price and
 * rebate keep their previous values.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class RatioTextWatcher implements TextWatcher {
    final JsonProduct product;
    final BottomProductDetail detail;

    RatioTextWatcher(BottomProductDetail detail, JsonProduct product) {
        this.detail = detail;
        this.product = product;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detach the other watchers so the updates below do not feed back.
        this.detail.priceEdit.removeTextChangedListener(this.detail.priceWatcher);
        this.detail.rebateEdit.removeTextChangedListener(this.detail.rebateWatcher);
        this.detail.totalEdit.removeTextChangedListener(this.detail.totalWatcher);
        if (!TextUtils.isEmpty(this.product.price)) {
            double total;
            if (TextUtils.isEmpty(editable.toString())) {
                total = 0.0D;
            } else {
                total = LabelUtils.parseNumber(editable.toString()).doubleValue();
            }

            BigDecimal totalDecimal = new BigDecimal(Double.toString(total).replace(",", "."));
            double count;
            if (TextUtils.isEmpty(this.detail.amountEdit.getText().toString())) {
                count = LabelUtils.parseNumber("0");
            } else {
                count = LabelUtils.parseNumber(this.detail.amountEdit.getText().toString());
            }

            BigDecimal countDecimal = new BigDecimal(Double.toString(count).replace(",", "."));

            // Requiring a nonzero amount keeps the division below from dividing by zero.
            if (count != 0.0D) {
                BigDecimal price;
                if (countDecimal.doubleValue() == 0.0D) {
                    price = new BigDecimal("0");
                } else {
                    // The result has scale 10 with rounding mode 5 (ROUND_HALF_DOWN). A total of
                    // 100 over amount 3 gives 33.3333333333; a total of 450 over 3 gives
                    // 150.0000000000, shown as "150".
                    price = totalDecimal.divide(countDecimal, 10, 5);
                }

                BigDecimal rebate;
                // A list price that parses to zero gives a rebate of 0 instead of a division by
                // zero.
                if (new BigDecimal(this.product.price.replace(",", ".")).doubleValue() == 0.0D) {
                    rebate = new BigDecimal("0");
                } else {
                    // Continuing the example with list price 200: 150 / 200 = 0.7500000000, and
                    // times 100 this is shown as "75".
                    rebate = price.divide(new BigDecimal(this.product.price.replace(",", ".")), 10, 5)
                            .multiply(new BigDecimal("100"));
                }

                this.detail.priceEdit.setText(price.stripTrailingZeros().toPlainString());
                this.detail.rebateEdit.setText(rebate.stripTrailingZeros().toPlainString());
                // Zero results are written as a literal "0", overriding the stripped form set just
                // above.
                if (price.doubleValue() == 0.0D) {
                    this.detail.priceEdit.setText("0");
                }

                if (rebate.doubleValue() == 0.0D) {
                    this.detail.rebateEdit.setText("0");
                }
            }
        }

        this.detail.priceEdit.addTextChangedListener(this.detail.priceWatcher);
        this.detail.rebateEdit.addTextChangedListener(this.detail.rebateWatcher);
        this.detail.totalEdit.addTextChangedListener(this.detail.totalWatcher);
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
