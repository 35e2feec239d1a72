/*
 * Click listener set on a fill guide's content view. It traces the click and dismisses the
 * GuidePopupWindow only when it is showing, so repeated taps do nothing extra.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GuideDismissListener implements View.OnClickListener {
	final GuidePopupWindow popup;


	GuideDismissListener(GuidePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		
		if(popup.isShowing()){
			popup.dismiss();
		}
	}
}
