/*
 * Handler that, for any message, shows the GuidePopupWindow as a drop-down from its anchorView. It
 * negates xOffset and yOffset, so positive offsets move the popup left and up; any exception from
 * showing is ignored.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;
import android.os.Message;

class ShowPopupHandler extends Handler {
	final GuidePopupWindow popup;
	
	ShowPopupHandler(GuidePopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			popup.showAsDropDown(popup.anchorView, -popup.xOffset, -popup.yOffset);
		} catch (Exception e) {
			
		}
		
		
	}
}
