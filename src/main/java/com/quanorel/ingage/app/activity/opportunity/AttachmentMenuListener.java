/*
 * Opens the sale-process screen's bottom dialog with two choices, taking a photo or picking from
 * the gallery, for the row this listener was built for. Each choice's listener gets this object,
 * so it can reach the row and record the row's item as the chosen one.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialogWithHint;

class AttachmentMenuListener implements View.OnClickListener {

	final SaleProcess.StageViewHolder.ItemViewHolder row;
	final SaleProcess.StageViewHolder section;

	AttachmentMenuListener(SaleProcess.StageViewHolder.ItemViewHolder row, SaleProcess.StageViewHolder section) {
		this.row = row;
		this.section = section;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// The dialog is not created here: it is looked up by id in the screen's layout, and it
		// appears only after its buttons are set.
		IosBottomDialogWithHint dialog = (IosBottomDialogWithHint) row.stageHolder.saleProcess
				.findViewById(R.id.ios_bottom_dialog);
		dialog.showButtons(new String[] { LabelUtils.getLabelFromApp(R.string.take_a_photo),
				LabelUtils.getLabelFromApp(R.string.gallery) }, new int[] {row.stageHolder.saleProcess.getResources().getColor(R.color.dialog_text_blue),
				row.stageHolder.saleProcess.getResources().getColor(R.color.dialog_text_blue),}, LabelUtils.getLabelFromApp(R.string.finish_need_doc), 
				new View.OnClickListener[] { new TakePhotoListener(this), 
						new GalleryListener(this)});
		dialog.setVisibility(View.VISIBLE);
	}

}
