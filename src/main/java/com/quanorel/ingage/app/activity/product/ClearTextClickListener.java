/*
 * Clears the search field of the given ProductListWithCount page when the bound view is clicked,
 * after reporting the click to the event tracer.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener {
	final ProductListWithCount page;
	
	ClearTextClickListener(ProductListWithCount page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		page.searchText.setText("");
	}
	
	

}
