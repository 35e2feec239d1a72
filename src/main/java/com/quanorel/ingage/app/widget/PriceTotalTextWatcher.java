/*
 * Derives unit price and line total from a discount percentage on the BottomProductDetail view.
 * The watched text is read as the percentage. Multiplied by product.price and divided by 100 it
 * gives the unit price, and that price times the view's amount gives the total.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class PriceTotalTextWatcher implements TextWatcher{
	final JsonProduct product;
	final BottomProductDetail detail;

	
	PriceTotalTextWatcher(BottomProductDetail detail, JsonProduct product) {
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
		// The watchers are detached while priceEdit and totalEdit are written, so those writes do
		// not trigger another recalculation.
		detail.priceEdit.removeTextChangedListener(detail.priceWatcher);
		detail.totalEdit.removeTextChangedListener(detail.totalWatcher);
		detail.rebateEdit.removeTextChangedListener(detail.rebateWatcher);
		if(!TextUtils.isEmpty(product.price)) {
			double rate = TextUtils.isEmpty(s.toString()) ? 0 : LabelUtils.parseNumber(s.toString());
			BigDecimal rate1 = new BigDecimal(Double.
				   toString(rate).replace(",", "."));
			// Any comma in product.price becomes a dot before parsing. Division by 100 always
			// terminates, so this exact divide cannot throw. Example: 80 percent of 25 is 20.
			BigDecimal price = rate1.multiply(new BigDecimal(product.price.replace(",", "."))).divide(new BigDecimal("100"));
			
			double count = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
			BigDecimal count1 = new BigDecimal(Double.
					   toString(count).replace(",", "."));
			BigDecimal total = count1.multiply(price);
			
			detail.priceEdit.setText(price.stripTrailingZeros().toPlainString());
			// With an amount of 3 the total is 60. Unlike the other watchers, this one does not
			// replace a zero result with a plain "0".
			detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());

		}
		detail.priceEdit.addTextChangedListener(detail.priceWatcher);
		detail.totalEdit.addTextChangedListener(detail.totalWatcher);
		detail.rebateEdit.addTextChangedListener(detail.rebateWatcher);
	}
}
