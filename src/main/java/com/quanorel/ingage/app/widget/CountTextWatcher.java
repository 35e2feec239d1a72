/*
 * Recalculates rebate and total when the price typed into the detail panel changes. The rebate is
 * the typed price as a percentage of the product's list price, and the total is the amount field
 * times the typed price. When the list price is empty or the literal "0", nothing is recalculated.
 * In every case the price, rebate and total watchers are detached first and reattached at the end,
 * so these writes start no further recalculation.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class CountTextWatcher implements TextWatcher {
    final JsonProduct product;
    final BottomProductDetail detail;

    CountTextWatcher(BottomProductDetail detail, JsonProduct product) {
        this.detail = detail;
        this.product = product;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detach the other watchers so the updates below do not feed back.
        this.detail.priceEdit.removeTextChangedListener(this.detail.priceWatcher);
        this.detail.rebateEdit.removeTextChangedListener(this.detail.rebateWatcher);
        this.detail.totalEdit.removeTextChangedListener(this.detail.totalWatcher);
        // A list price written as "0.00" passes this test; the zero check before the rebate
        // division then sets the rebate to 0.
        if (!TextUtils.isEmpty(this.product.price) && !this.product.price.equals("0")) {
            double price;
            if (TextUtils.isEmpty(editable.toString())) {
                price = 0.0D;
            } else {
                price = LabelUtils.parseNumber(editable.toString()).doubleValue();
            }

            BigDecimal priceDecimal = new BigDecimal(Double.toString(price).replace(",", "."));
            int pcCode = AppPreferences.getPcCode();
            // When the stored pc code is 200, the amount is forced to 1 before it is read below,
            // so the total equals the typed price. The amount field's own listeners stay attached,
            // so any watcher on it runs during this write.
            if (pcCode == 200) {
                this.detail.amountEdit.setText("1");
            }

            double count;
            if (TextUtils.isEmpty(this.detail.amountEdit.getText().toString())) {
                count = LabelUtils.parseNumber("0");
            } else {
                count = LabelUtils.parseNumber(this.detail.amountEdit.getText().toString());
            }

            BigDecimal countDecimal = new BigDecimal(Double.toString(count).replace(",", "."));
            BigDecimal rebate;
            if (new BigDecimal(this.product.price.replace(",", ".")).doubleValue() == 0.0D) {
                rebate = new BigDecimal("0");
            } else {
                // The division keeps 10 decimal places with rounding mode 5 (ROUND_HALF_DOWN). For
                // example, a typed price of 150 against a list price of 200 gives 0.7500000000;
                // times 100 this is 75.0000000000, shown as "75".
                rebate = priceDecimal.divide(new BigDecimal(this.product.price.replace(",", ".")), 10, 5).multiply(new BigDecimal("100"));
            }

            // With amount 3 and price 150 the total is 3.0 × 150.0 = 450.00, shown as "450".
            BigDecimal total = countDecimal.multiply(priceDecimal);
            this.detail.rebateEdit.setText(rebate.stripTrailingZeros().toPlainString());
            if (rebate.doubleValue() == 0.0D) {
                // An explicit "0" replaces a zero result, so the field shows a plain 0 whatever
                // scale the zero carries.
                this.detail.rebateEdit.setText("0");
            }

            this.detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());
            if (total.doubleValue() == 0.0D) {
                this.detail.totalEdit.setText("0");
            }
        }

        this.detail.rebateEdit.addTextChangedListener(this.detail.rebateWatcher);
        this.detail.totalEdit.addTextChangedListener(this.detail.totalWatcher);
        this.detail.priceEdit.addTextChangedListener(this.detail.priceWatcher);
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
