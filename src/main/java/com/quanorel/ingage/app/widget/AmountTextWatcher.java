/*
 * Keeps the detail panel's total in step with its amount field. After each edit the amount is read
 * as a number, with an empty field counting as zero, multiplied by the number in the price field,
 * and the result is written to the total field. The detail's price, rebate and total watchers are
 * detached around that write and reattached afterwards, so only the total changes.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class AmountTextWatcher implements TextWatcher {
    final BottomProductDetail detail;

    AmountTextWatcher(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detach the other watchers so the updates below do not feed back.
        this.detail.priceEdit.removeTextChangedListener(this.detail.priceWatcher);
        this.detail.rebateEdit.removeTextChangedListener(this.detail.rebateWatcher);
        this.detail.totalEdit.removeTextChangedListener(this.detail.totalWatcher);
        double count;
        if (TextUtils.isEmpty(editable.toString())) {
            count = 0.0D;
        } else {
            count = LabelUtils.parseNumber(editable.toString()).doubleValue();
        }

        // Going through Double.toString gives BigDecimal the short decimal form: 0.1 becomes
        // exactly 0.1, not the long binary expansion that new BigDecimal(double) would produce.
        BigDecimal countDecimal = new BigDecimal(Double.toString(count).replace(",", "."));
        double price;
        if (TextUtils.isEmpty(this.detail.priceEdit.getText().toString())) {
            price = LabelUtils.parseNumber("0");
        } else {
            price = LabelUtils.parseNumber(this.detail.priceEdit.getText().toString());
        }

        BigDecimal priceDecimal = new BigDecimal(Double.toString(price).replace(",", "."));
        // For amount 3 and price 150 this is 3.0 × 150.0 = 450.00, which stripTrailingZeros and
        // toPlainString show as "450".
        BigDecimal total = countDecimal.multiply(priceDecimal);
        this.detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());
        // The watchers are reattached only after the setText above; otherwise writing the total
        // would run the total watcher and recalculate the other fields.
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
