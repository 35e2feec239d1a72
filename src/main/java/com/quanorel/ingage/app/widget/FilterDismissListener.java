/*
 * Click listener on the filter popup's container. It traces the click and dismisses the
 * FilterPopupWindow, so taps that land on the container rather than on an item close the menu.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterDismissListener implements View.OnClickListener {
	final FilterPopupWindow popup;


	FilterDismissListener(FilterPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		popup.dismiss();
	}
}
