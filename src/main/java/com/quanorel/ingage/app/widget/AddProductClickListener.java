/*
 * Commits the entries of the BottomProductDetail view to an order line on click. The amount is
 * checked first; a valid click hides the view, copies its fields into the shared JsonProduct,
 * hands the products list to productsListener, and shows a success toast. The JsonProduct and the
 * list belong to BottomProductDetail and are changed in place.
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

class AddProductClickListener implements View.OnClickListener{
	final EditText text;
	final JsonProduct product;
	final BottomProductDetail detail;
	final Context context;

	AddProductClickListener(BottomProductDetail detail, Context context, JsonProduct product, EditText text) {
		this.detail = detail;
		this.context = context;
		this.product = product;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {    	
			NBSEventTrace.onClickEvent(v);
	    	// Blank amount text is parsed as "0", so an empty amount fails the check below.
	    	double amount = LabelUtils.parseNumber(TextUtils.isEmpty(detail.amountEdit.getText().toString()) ? "0" : detail.amountEdit.getText().toString());
	    	if(amount <= 0) {
				LabelUtils.makeLabelToast(context, 
						LabelUtils.getLabelFromApp(R.string.more_than_zero),
						Toast.LENGTH_LONG).show();
	    		// Returning here leaves the view visible and the product unchanged, so a refused
	    		// click keeps everything as typed.
	    		return ;
	    	}
			
			
			detail.setVisibility(View.INVISIBLE);
			
			// The four numeric order fields are stored as ItemValueFormatter.formatPrice renders
			// each edit's text, not as the amount parsed above.
			product.totalForOrder = ItemValueFormatter.formatPrice((Object) detail.totalEdit.getText().toString());
			product.countForOrder = ItemValueFormatter.formatPrice((Object) detail.amountEdit.getText().toString());
			product.priceForOrder = ItemValueFormatter.formatPrice((Object) detail.priceEdit.getText().toString());
			product.disCountForOrder = ItemValueFormatter.formatPrice((Object) detail.rebateEdit.getText().toString());
			product.commentForOrder = text.getText().toString();
			product.desc = ((TextView)detail.findViewById(R.id.kerui_2)).getText().toString();
			product.packNo = ((TextView)detail.findViewById(R.id.kerui_1_edit)).getText().toString();
			
			if(detail.productsListener != null) {
				// Outside ProductDetail the list is emptied first so it holds only this product.
				// Inside it the product is appended, with no check for an entry already present.
				if(!(context instanceof ProductDetail)) {
					detail.products.clear();
					detail.products.add(product);
				} else {
					detail.products.add(product);
				}
				detail.productsListener.onProductsChanged(detail.products);
			}
			LabelUtils.makeLabelToast(context,
					LabelUtils.getTemplateString(
							context, R.string.add_success),
					Toast.LENGTH_LONG).show();
	}
}
