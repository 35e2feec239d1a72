/*
 * Hides the BottomProductDetail view on click, but only when its visible flag is set; otherwise
 * the click has no effect.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConditionalHideClickListener implements View.OnClickListener{

	final BottomProductDetail detail;
	
	ConditionalHideClickListener(BottomProductDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(detail.visible) {
			detail.setVisibility(View.INVISIBLE);
		}
	}
}
