/*
 * Hides the BottomProductDetail view on every click, with no checks. INVISIBLE keeps the view's
 * layout space.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideDetailClickListener implements View.OnClickListener{
	final BottomProductDetail detail;
	
	HideDetailClickListener(BottomProductDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.setVisibility(View.INVISIBLE);
	}
}
