/*
 * Responds to a choice in the duplicate picker. A real match copies its label into the name field,
 * while the -1 entry hides the picker.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.quanorel.ingage.app.widget.IosUperLayout;

class ContactCreateRepeatSelectListener implements IosUperLayout.OnItemSelectListener {
	final ContactCreateRepeatCheckClick outer;

	ContactCreateRepeatSelectListener(ContactCreateRepeatCheckClick outer) {
		this.outer = outer;
	}

	@Override
	public void onItemSelected(long itemId) {
		if (itemId != -1) {
			String label = outer.create.upLayout.getLabel(itemId);
			outer.text.setText(label);
		} else {
			outer.create.upLayout.setVisibility(View.INVISIBLE);
		}
	}
}
