/*
 * Handles a choice in a single-select dialog and writes the chosen id into both the field TextView
 * and the holder's two value maps. Optional fields have a blank first entry, so their list index
 * is shifted by one against selectItems. Other fields use the index directly. For a stage whose
 * status is 3, the bottom activity dialog is also shown when the host is EntityModify. That
 * dialog's DialogTextListener then stores the entered text as holder.selectedAddress.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomNewDialogActivity;

import java.util.List;

class SelectDialogClick implements DialogInterface.OnClickListener {
	final JsonItem item;
	final TextView textView;
	final String[] labels;
	final List selectItems;
	final JsonItems detail;
	final EntityDataHolder holder;

	SelectDialogClick(EntityDataHolder holder, JsonItem item, TextView textView, String[] labels, List selectItems, JsonItems detail)
	{
		this.holder = holder;
		this.item = item;
		this.textView = textView;
		this.labels = labels;
		this.selectItems = selectItems;
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative values are the dialog's button constants, so only taps on list entries change
		// the field.
		if (which >= 0) {
			dialog.dismiss();
			// optional fields offer an empty first entry, shifting the item index by one
			if ((this.item.getMustEnterFlg() != 1)
					&& (this.item.getDefaultSelectFlg() != 1))
				if (which == 0) {
					this.textView.setText("");
					this.holder.fieldValues.get(EntityDataHolder
							.buildParamKey(this.item
									.getEntryPropertyName()))
							.value = null;
					this.holder.dataCollector.getEntry(this.item.getEntryPropertyNameOnly())
							.value = null;
				} else {
					this.textView.setText(this.labels[which]);
					this.holder.fieldValues
							.get(EntityDataHolder.buildParamKey(this.item
									.getEntryPropertyName())).value =
							Long.valueOf(((JsonSelectItem) this.selectItems
									.get(which - 1)).getSelectItemId());

					this.holder.dataCollector.getEntry(
							this.item.getEntryPropertyNameOnly()).value =
							Long.valueOf(((JsonSelectItem) this.selectItems
									.get(which - 1)).getSelectItemId());
				}
			else if (((JsonSelectItem) this.selectItems.get(which)).getStageStatus() == 3) {
				// The bottom dialog is added only when the host is EntityModify and its layout
				// contains R.id.edit_all. The field value is written either way.
				if ((this.holder.context instanceof EntityModify)) {
					BottomNewDialogActivity activity = (BottomNewDialogActivity) View
							.inflate(this.holder.context,
									R.layout.bottom_new_dialog, null);
					RelativeLayout relativeLayout = (RelativeLayout) ((Activity) this.holder.context).findViewById(R.id.edit_all);
					if (relativeLayout != null) {
						relativeLayout.addView(activity);
						// detail is cast to JsonOpportunityDetail here, so callers on this path
						// must pass that type.
						activity.show(
								((JsonOpportunityDetail) this.detail),
								R.id.action_buttons,
								LabelUtils
										.getLabelFromApp(R.string.choose_new_dialog_activity));
						activity.setListener(new DialogTextListener(this));
						activity.setVisibility(View.VISIBLE);
					}
				}
				// Written after the dialog is set up. As in every branch, fieldValues and
				// dataCollector get the same Long id so the two stay in step.
				this.textView.setText(this.labels[which]);
				this.holder.fieldValues.get(EntityDataHolder
						.buildParamKey(this.item
								.getEntryPropertyName()))
						.value = Long.valueOf(((JsonSelectItem) this.selectItems
								.get(which)).getSelectItemId());

				this.holder.dataCollector.getEntry(
						this.item.getEntryPropertyNameOnly()).value =
						Long.valueOf(((JsonSelectItem) this.selectItems
								.get(which)).getSelectItemId());
			} else {
				this.textView.setText(this.labels[which]);
				this.holder.fieldValues.get(EntityDataHolder
						.buildParamKey(this.item
								.getEntryPropertyName()))
						.value = Long.valueOf(((JsonSelectItem) this.selectItems
								.get(which)).getSelectItemId());

				this.holder.dataCollector.getEntry(this.item.getEntryPropertyNameOnly())
						.value = Long.valueOf(((JsonSelectItem) this.selectItems
								.get(which)).getSelectItemId());
			}
		}
	}
}
