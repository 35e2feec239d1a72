/*
 * Applies a choice from a select dialog to one form item. It shows the chosen label in the view
 * and writes the chosen select item id, or null, into both the holder's fieldValues entry and its
 * dataCollector entry for that item. options holds the labels as the dialog lists them, and list
 * holds the JsonSelectItem objects behind them.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;

import java.util.List;

class SelectItemDialogListener implements DialogInterface.OnClickListener {
	SelectItemDialogListener(EntityDataHolder owner, JsonItem item, TextView view, String[] options, List list) {
		this.owner = owner;
		this.item = item;
		this.view = view;
		this.options = options;
		this.list = list;
	}

	final EntityDataHolder owner;
	final JsonItem item;
	final TextView view;
	final String[] options;
	final List list;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative which values, which dialogs use for button presses, are ignored and do not
		// dismiss the dialog.
		if (which >= 0) {
			dialog.dismiss();

			// Optional fields show an empty first option, so list indices are shifted by one
			if (item.getMustEnterFlg() != 1) {
				// Row 0 is the blank option: it clears the text and sets both stored values to
				// null.
				if (which == 0) {
					view.setText("");
					// fieldValues is keyed by the buildParamKey form of the full property name,
					// while dataCollector uses the bare name. Both lookups must find an entry, or
					// the assignment throws.
					EntityDataHolder.ItemValue entityValue = owner.fieldValues
							.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
					entityValue.value = null;
					owner.dataCollector.getEntry(item.getEntryPropertyNameOnly()).value = null;
				} else {
					view.setText(options[which]);
					EntityDataHolder.ItemValue entityValue = owner.fieldValues
							.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
					// which - 1 maps the dialog row back to list; for example, which 3 reads
					// list.get(2).
					entityValue.value = ((JsonSelectItem) list.get(which - 1)).getSelectItemId();
					owner.dataCollector.getEntry(item.getEntryPropertyNameOnly()).value = ((JsonSelectItem) list
							.get(which - 1)).getSelectItemId();
				}
			} else {
				view.setText(options[which]);
				EntityDataHolder.ItemValue entityValue = owner.fieldValues
						.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
				// Required fields have no blank row, so which indexes list directly; for example,
				// which 0 reads list.get(0).
				entityValue.value = ((JsonSelectItem) list.get(which)).getSelectItemId();
				owner.dataCollector.getEntry(item.getEntryPropertyNameOnly()).value = ((JsonSelectItem) list
						.get(which)).getSelectItemId();
			}
		}
	}

}
