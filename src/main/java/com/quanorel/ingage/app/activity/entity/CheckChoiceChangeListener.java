/*
 * Mirrors every tick or untick in a multi-choice dialog into a boolean array, indexed by row, for
 * the confirm handler to read.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;

class CheckChoiceChangeListener implements DialogInterface.OnMultiChoiceClickListener {
	final EntityDataHolder owner;
	final boolean[] checked;
	CheckChoiceChangeListener(EntityDataHolder edh, boolean[] temp) {
		this.owner=edh;
		this.checked=temp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}

}
