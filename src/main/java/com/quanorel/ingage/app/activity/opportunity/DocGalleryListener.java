/*
 * Gallery choice of the document menu: starts picture picking on the sale-process screen, then
 * stores the menu row's item in the screen's chosenItem field.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DocGalleryListener implements View.OnClickListener {

	final DocumentMenuListener menu;

	DocGalleryListener(DocumentMenuListener menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		menu.row.stageHolder.saleProcess.pickPicture();
		menu.row.stageHolder.saleProcess.chosenItem = menu.row.item;
	}

}
