/*
 * Recomputes an inventory row's subtotal whenever its quantity box is edited: a parsable value is
 * stored as the item's quantity, multiplied by the item's stored unit price and shown in the
 * subtotal view. UnitPriceTextWatcher does the same for the price box, so each reads the field the
 * other writes.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

class AmountTextWatcher implements TextWatcher{
	final InventoryAdapter.ItemViewHolder holder;
	final InventoryAdapter adapter;
	
	AmountTextWatcher(final InventoryAdapter.ItemViewHolder holder,final InventoryAdapter adapter){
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
			// Text equal to the stored quantity, as bindItem sets it, is skipped, so rebinding a
			// row does not flag the item.
			if(!text.equals(holder.item.productNumber)){
				BigDecimal quantity;
				try {
					quantity = new BigDecimal(text);
				} catch (NumberFormatException e) {
					return;
				}
				holder.item.flagged = true;
				holder.item.productNumber = text;
				BigDecimal unitPrice = new BigDecimal(holder.item.productPrice);
				// For example, price "0.333" times quantity "3" is 0.999, which rounds half-up to
				// two places as "1.00".
				holder.subtotal = unitPrice.multiply(quantity).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
				holder.item.amountTotal = holder.subtotal;
				holder.thirdSelect.setText(holder.item.amountTotal);
			}
		} else if (TextUtils.isEmpty(text)) {
			// 设置商品数量为0
			holder.item.flagged = true;
			holder.item.productNumber = "0";
			holder.subtotal = "0";
			holder.item.amountTotal = holder.subtotal;
			holder.thirdSelect.setText(holder.item.amountTotal);
		}
	}

}
