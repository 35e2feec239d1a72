/*
 * Opens the sale-process screen's bottom dialog with a photo choice and a gallery choice for the
 * row this listener was built for. It shows the same prompt as the attachment menu, but it wires
 * the document variants of the two choice listeners. Each of those listeners gets this object, so
 * it can reach the row's item.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialogWithHint;

class DocumentMenuListener implements View.OnClickListener {

	final SaleProcess.StageViewHolder.ItemViewHolder row;

	@SuppressWarnings("unused")
	final SaleProcess.StageViewHolder section;

	DocumentMenuListener(SaleProcess.StageViewHolder.ItemViewHolder row, SaleProcess.StageViewHolder section) {
		this.row = row;
		this.section = section;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		IosBottomDialogWithHint dialog = (IosBottomDialogWithHint) row.stageHolder.saleProcess
				.findViewById(R.id.ios_bottom_dialog);
		// The label, color and listener arrays are built in the same order, photo first and
		// gallery second, and both buttons use the same blue.
		dialog.showButtons(new String[] { LabelUtils.getLabelFromApp(R.string.take_a_photo),
				LabelUtils.getLabelFromApp(R.string.gallery) }, new int[] {row.stageHolder.saleProcess.getResources().getColor(R.color.dialog_text_blue),
				row.stageHolder.saleProcess.getResources().getColor(R.color.dialog_text_blue)}, LabelUtils.getLabelFromApp(R.string.finish_need_doc), 
				new View.OnClickListener[] { new DocTakePhotoListener(this), 
						new DocGalleryListener(this)});
		dialog.setVisibility(View.VISIBLE);
	}

}
