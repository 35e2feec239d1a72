/*
 * Handles the remove action: hides the BottomProductDetail view, reports the product to
 * productListener through onProductSelected, and shows a remove-success toast.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RemoveProductClickListener implements View.OnClickListener {
	final JsonProduct product;
	final BottomProductDetail detail;
	final Context context;
	
	RemoveProductClickListener(BottomProductDetail detail, JsonProduct product, Context context ) {
		this.detail = detail;
		this.product = product;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.setVisibility(View.INVISIBLE);
		
		// Only the listener acts on the removal; this class does not touch detail.products. The
		// toast below appears even when no listener is set.
		if(detail.productListener != null) {
			detail.productListener.onProductSelected(product);
		}
		LabelUtils.makeLabelToast(context,
				LabelUtils.getTemplateString(
						context, R.string.remove_success),
				Toast.LENGTH_LONG).show();
	}
}
