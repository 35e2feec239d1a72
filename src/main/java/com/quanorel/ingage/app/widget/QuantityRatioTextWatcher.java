/*
 * Recomputes unit price and discount rate on the BottomProductDetail view after the watched text
 * changes. The text is taken as a line total: divided by the view's amount it gives the unit
 * price. That price divided by product.price, times 100, gives the discount percentage.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class QuantityRatioTextWatcher implements TextWatcher{
	final JsonProduct product;
	final BottomProductDetail detail;

	QuantityRatioTextWatcher(BottomProductDetail detail, JsonProduct product) {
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
		// Detaching the three watchers keeps the setText calls below from firing them again. They
		// are reattached once both fields are written.
		detail.priceEdit.removeTextChangedListener(detail.priceWatcher);
		detail.rebateEdit.removeTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.removeTextChangedListener(detail.totalWatcher);
		if(!TextUtils.isEmpty(product.price)) {
			double rate = TextUtils.isEmpty(s.toString()) ? 0 : LabelUtils.parseNumber(s.toString());
			BigDecimal rate1 = new BigDecimal(Double.toString(rate).replace(",", "."));
			double count = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
			BigDecimal count1 = new BigDecimal(Double.toString(count));
			// A zero amount skips all writes, so price and discount keep their previous text.
			if(count != 0) {
				BigDecimal price;
				if(count1.doubleValue()==0){
					 price = new BigDecimal("0");
				}else {
					 // Rounding mode 5 is ROUND_HALF_DOWN at scale 10. Example: total 9 and amount
					 // 2 give 4.5, and with a product.price of 6 the discount is 75.
					 price = rate1.divide(count1, 10, 5);
				}
				BigDecimal discount;
				if(new BigDecimal(product.price.replace(",", ".")).doubleValue()==0){
					discount = new BigDecimal("0");
				}else {
					discount = price.divide(new BigDecimal(product.price.replace(",", ".")),10, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal("100"));
				}
				//单价
				detail.priceEdit.setText(price.stripTrailingZeros().toPlainString());
				//折扣率
				detail.rebateEdit.setText(discount.stripTrailingZeros().toPlainString());
				// Zero results are rewritten as a plain "0" after the stripped values were set.
				if(price.doubleValue()==0){
					detail.priceEdit.setText("0");
				}
				if(discount.doubleValue()==0){
					detail.rebateEdit.setText("0");
				}
			}
		}
		detail.priceEdit.addTextChangedListener(detail.priceWatcher);
		detail.rebateEdit.addTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.addTextChangedListener(detail.totalWatcher);
	}
}
