/*
 * Recomputes discount rate and line total on the BottomProductDetail view after the watched text
 * changes. The text is read as a unit price. Divided by product.price and multiplied by 100 it
 * gives the discount percentage, and multiplied by the view's amount it gives the total.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class PriceRateTextWatcher implements TextWatcher{
	final JsonProduct product;
	final BottomProductDetail detail;

	PriceRateTextWatcher(BottomProductDetail detail, JsonProduct product) {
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
		// The watchers are detached so that writing rebateEdit and totalEdit does not set off
		// another recalculation. All three are reattached after the writes.
		detail.priceEdit.removeTextChangedListener(detail.priceWatcher);
		detail.rebateEdit.removeTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.removeTextChangedListener(detail.totalWatcher);
		// Nothing is computed when product.price is empty or exactly "0". A value such as "0.0"
		// passes this check and is caught by the zero check below.
		if(!TextUtils.isEmpty(product.price) && !product.price.equals("0")) {	
			double price = TextUtils.isEmpty(s.toString()) ? 0 : LabelUtils.parseNumber(s.toString());
			BigDecimal price1 = new BigDecimal(Double.
				   toString(price).replace(",", "."));
			double count = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
			BigDecimal count1 = new BigDecimal(Double.
					   toString(count).replace(",", "."));
			BigDecimal discount;
			if(new BigDecimal(product.price.replace(",", ".")).doubleValue()==0){
				discount = new BigDecimal("0");
			}else {
				discount = price1.divide(new BigDecimal(product.price.replace(",", ".")),10, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal("100"));
			}
			// Example: price 20, amount 3 and a product.price of 25 give a discount of 80 and a
			// total of 60.
			BigDecimal total = count1.multiply(price1);

			detail.rebateEdit.setText(discount.stripTrailingZeros().toPlainString());
				if(discount.doubleValue()==0){
					detail.rebateEdit.setText("0");
				}
			detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());
				if(total.doubleValue()==0){
					detail.totalEdit.setText("0");
				}
		} 
		detail.rebateEdit.addTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.addTextChangedListener(detail.totalWatcher);
		detail.priceEdit.addTextChangedListener(detail.priceWatcher);
	}
}
