/*
 * Recomputes the line total on the BottomProductDetail view after the watched text changes. The
 * text is read as the quantity and multiplied by priceEdit's value.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class ZeroTotalTextWatcher implements TextWatcher{
	final BottomProductDetail detail;

	ZeroTotalTextWatcher(BottomProductDetail detail) {
		this.detail = detail;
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
		// All three watchers are detached so the write to totalEdit does not restart
		// recalculation. They are reattached after the write.
		detail.priceEdit.removeTextChangedListener(detail.priceWatcher);
		detail.rebateEdit.removeTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.removeTextChangedListener(detail.totalWatcher);
		double count = TextUtils.isEmpty(s.toString()) ? 0 : LabelUtils.parseNumber(s.toString());
		BigDecimal count1 = new BigDecimal(Double.
				   toString(count).replace(",", "."));
		double price = LabelUtils.parseNumber(TextUtils.isEmpty(detail.priceEdit.getText().toString()) ? "0" : detail.priceEdit.getText().toString());
		BigDecimal price1 = new BigDecimal(Double.
				   toString(price).replace(",", "."));
		// Example: quantity 3 and price 12.5 give 37.50, shown as "37.5". Empty text on either
		// side counts as zero.
		BigDecimal total = count1.multiply(price1);

		detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());
			// A zero total is rewritten as a plain "0" after the stripped value was set.
			if(total.doubleValue()==0){
				detail.totalEdit.setText("0");
			}
		detail.priceEdit.addTextChangedListener(detail.priceWatcher);
		detail.rebateEdit.addTextChangedListener(detail.rebateWatcher);
		detail.totalEdit.addTextChangedListener(detail.totalWatcher);
	}
}
