/*
 * Gallery choice of the attachment menu: starts picture picking on the sale-process screen, then
 * stores the menu row's item in the screen's chosenItem field.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GalleryListener implements View.OnClickListener {

	final AttachmentMenuListener attachmentMenu;

	GalleryListener(AttachmentMenuListener attachmentMenu) {
		this.attachmentMenu = attachmentMenu;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		attachmentMenu.row.stageHolder.saleProcess.pickPicture();
		attachmentMenu.row.stageHolder.saleProcess.chosenItem = attachmentMenu.row.item;
	}

}
