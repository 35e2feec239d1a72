/*
 * Recomputes an inventory row's subtotal whenever its unit-price box is edited. Parsable input is
 * stored as the item's price, multiplied by the item's stored quantity, rounded half-up to two
 * places, shown in the subtotal view and saved as the item's total. AmountTextWatcher does the
 * same for the quantity box, so each reads the field the other writes.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

class UnitPriceTextWatcher implements TextWatcher{
	final InventoryAdapter.ItemViewHolder holder;
	final InventoryAdapter adapter;
	
	UnitPriceTextWatcher(final InventoryAdapter.ItemViewHolder holder,final InventoryAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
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
		String text = s.toString().trim();
		if (!TextUtils.isEmpty(text)) {
			// Text equal to the stored price, as bindItem sets it, leaves the item unflagged and
			// the subtotal as it was.
			if(!text.equals(holder.item.productPrice)){
				BigDecimal unitPrice;
				try {
					unitPrice = new BigDecimal(text);
				} catch (NumberFormatException e) {
					// Partial input such as "." or "-" waits until it forms a number.
					return;
				}
				holder.item.flagged = true;
				holder.item.productPrice = text;
				BigDecimal quantity = new BigDecimal(holder.item.productNumber);
				// For example, price "1.255" times quantity "2" is 2.510, which is kept at two
				// places as "2.51".
				holder.subtotal = unitPrice.multiply(quantity).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
				holder.item.amountTotal = holder.subtotal;
				holder.thirdSelect.setText(holder.item.amountTotal);
			}
		} else if (TextUtils.isEmpty(text)) {
			// 设置单品单价为0
			holder.item.flagged = true;
			holder.item.productPrice = "0";
			holder.subtotal = "0";
			holder.item.amountTotal = holder.subtotal;
			holder.thirdSelect.setText(holder.item.amountTotal);
		}
	}

}
