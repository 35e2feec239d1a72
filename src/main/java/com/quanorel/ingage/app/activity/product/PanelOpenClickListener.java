/*
 * On click, fills the detail page's bottom panel with its product and current selection, then
 * shows it, so the panel appears already populated.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PanelOpenClickListener implements View.OnClickListener {
	final ProductDetail page;
	
	PanelOpenClickListener(ProductDetail page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		page.bottomDetail.showProduct(page, page.product, true, false, true, page.selected, null);
		page.bottomDetail.setVisibility(View.VISIBLE);
	}
	
	

}
