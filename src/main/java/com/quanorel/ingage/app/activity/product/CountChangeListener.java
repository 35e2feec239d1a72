/*
 * Applies a count from the NumberEdit widget to one product row: stores it on the product, mirrors
 * it into both count labels, recomputes the row total and asks the owning page to refresh its
 * overall total.
 */
package com.quanorel.ingage.app.activity.product;

import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.widget.NumberEdit;

class CountChangeListener implements NumberEdit.ValueChangeListener {
	final ProductListAdapter.ProductHolder holder;
	
	CountChangeListener(ProductListAdapter.ProductHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onValueChanged(long value) {
		holder.product.productCount = value;
		holder.showCountText.setText("" + value);
		holder.editCountText.setText("" + value);
		
		// The placeholder stays shown if the price below cannot be parsed as a number.
		holder.totalPriceText.setText("0" + holder.product.currencyUnit);
		
		try{
			holder.totalPriceText.setText(ItemValueFormatter.formatGroupedDefault(Double.valueOf(holder.product.price) * holder.product.productCount + "") + holder.product.currencyUnit);
		}catch(Exception e){
			
		}
		
		
		// The cast assumes the adapter was built with a ProductListWithCount context.
		ProductListWithCount pl = (ProductListWithCount) holder.adapter.context;
		pl.refreshTotalPrice();
		
	}
	
	

}
