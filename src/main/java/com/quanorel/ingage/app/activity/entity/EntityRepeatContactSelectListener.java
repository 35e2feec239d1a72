/*
 * Applies a choice from the pick list. Any id other than -1 copies that entry's label into the
 * edited field and leaves the list shown. An id of -1 makes the list INVISIBLE, so it keeps its
 * space.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.quanorel.ingage.app.widget.IosUperLayout;

class EntityRepeatContactSelectListener implements IosUperLayout.OnItemSelectListener {
	final EntityRepeatContactClickListener clickListener;

	EntityRepeatContactSelectListener(EntityRepeatContactClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onItemSelected(long id) {
		if (id != -1) {
			String labelString = clickListener.entityUpdate.iosUpperLayout.getLabel(id);
			clickListener.editText.setText(labelString);
		} else {
			clickListener.entityUpdate.iosUpperLayout.setVisibility(View.INVISIBLE);
		}
	}
}
