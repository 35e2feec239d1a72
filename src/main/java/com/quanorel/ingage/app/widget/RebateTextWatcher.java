/*
 * Recomputes the unit price and the total in BottomProductDetail whenever the rebate text changes,
 * using the amount field and the product's list price.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

/**
 * Rebate-driven calculation: unit price = rebate% × list price, total = amount × unit price.
 */
class RebateTextWatcher implements TextWatcher{
	final JsonProduct product;
	final BottomProductDetail detail;

	RebateTextWatcher(BottomProductDetail detail, JsonProduct product) {
		this.detail = detail;
		this.product = product;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Watchers are detached so the two setText calls don't re-enter them.
		detail.priceEdit.removeTextChangedListener(detail.priceWatcher);
		detail.totalEdit.removeTextChangedListener(detail.totalWatcher);
		detail.rebateEdit.removeTextChangedListener(detail.rebateWatcher);
		// No list price: fields untouched, watchers still reattached.
		if(!TextUtils.isEmpty(product.price)) {
			// An empty rebate counts as 0, so both price and total become 0.
			double rate = TextUtils.isEmpty(s.toString()) ? 0 : LabelUtils.parseNumber(s.toString());
			// Going through Double.toString and BigDecimal(String) keeps the printed decimal, such
			// as 90.0, instead of the binary expansion the double constructor gives. Commas become
			// dots before parsing.
			BigDecimal rate1 = new BigDecimal(Double.
				   toString(rate).replace(",", "."));
			// Rebate 90, list price 50, amount 4: unit 45.0, total 180.00, shown as "45" and
			// "180".
			BigDecimal price = rate1.multiply(new BigDecimal(product.price.replace(",", "."))).divide(new BigDecimal("100"));
			
			// An empty amount is parsed as "0": the total becomes 0 while the price is still
			// updated.
			double count = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
			BigDecimal count1 = new BigDecimal(Double.
					   toString(count).replace(",", "."));
			BigDecimal total = count1.multiply(price);
			
			// stripTrailingZeros plus toPlainString drops trailing zeros without exponent
			// notation, so 180.00 shows as 180 and 100 is not shown as 1E+2.
			detail.priceEdit.setText(price.stripTrailingZeros().toPlainString());
			detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());

		}
		// All three watchers are reattached, so the user's next edit in any of the fields fires
		// its own watcher again.
		detail.priceEdit.addTextChangedListener(detail.priceWatcher);
		detail.totalEdit.addTextChangedListener(detail.totalWatcher);
		detail.rebateEdit.addTextChangedListener(detail.rebateWatcher);
	}
}
