/*
 * Saves edits to a product already in the order when the button is clicked. An amount of zero or
 * less is refused with a toast. Otherwise the BottomProductDetail view is hidden, its fields are
 * written into the JsonProduct, the products list goes to productsListener, and a modify-success
 * toast follows.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;

class ModifyProductClickListener implements View.OnClickListener{
	final EditText text;
	final JsonProduct product;
	final BottomProductDetail detail;
	final Context context;

	ModifyProductClickListener(BottomProductDetail detail, Context context, JsonProduct product, EditText text) {
		this.detail = detail;
		this.context = context;
		this.product = product;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {    	
		NBSEventTrace.onClickEvent(v);
    	// Empty amount text is parsed as "0", so a blank amount is refused.
    	double amount = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
    	if(amount <= 0) {
			LabelUtils.makeLabelToast(context, 
					LabelUtils.getLabelFromApp(R.string.more_than_zero),
					Toast.LENGTH_LONG).show();
    		// Nothing is hidden or written when the amount is refused.
    		return ;
    	}
		detail.setVisibility(View.INVISIBLE);
		
		product.totalForOrder = ItemValueFormatter.formatPrice((Object) detail.totalEdit.getText().toString());
		product.countForOrder = ItemValueFormatter.formatPrice((Object) detail.amountEdit.getText().toString());
		product.priceForOrder = ItemValueFormatter.formatPrice((Object) detail.priceEdit.getText().toString());
		product.disCountForOrder = ItemValueFormatter.formatPrice((Object) detail.rebateEdit.getText().toString());
		// The comment comes from the EditText passed to the constructor, not from a field of the
		// view.
		product.commentForOrder = text.getText().toString();
		product.desc = ((TextView)detail.findViewById(R.id.kerui_2)).getText().toString();
		product.packNo = ((TextView)detail.findViewById(R.id.kerui_1_edit)).getText().toString();
		
		if(detail.productsListener != null) {
			// Outside a ProductDetail context the list is cleared so it holds just this product.
			// Within one, the product is appended even if it is already listed.
			if(!(context instanceof ProductDetail)) {
				detail.products.clear();
				detail.products.add(product);
			} else {
				detail.products.add(product);
			}
			detail.productsListener.onProductsChanged(detail.products);
		}
		// The toast appears whether or not a listener was set.
		LabelUtils.makeLabelToast(context,
				LabelUtils.getTemplateString(
						context, R.string.modify_success),
				Toast.LENGTH_LONG).show();
	}
}
