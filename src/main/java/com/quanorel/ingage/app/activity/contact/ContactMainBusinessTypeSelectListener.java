/*
 * When a type is picked in the upper layout, its label is looked up by id and passed with that id
 * to createOpportunity, with the flag set to true.
 */
package com.quanorel.ingage.app.activity.contact;

import com.quanorel.ingage.app.widget.IosUperLayout;

class ContactMainBusinessTypeSelectListener implements IosUperLayout.OnItemSelectListener {
	ContactMainBusinessTypeCallback callback;

	ContactMainBusinessTypeSelectListener(
			ContactMainBusinessTypeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemSelected(long id) {
		String title = callback.main.upperLayout.getLabel(id);
		callback.main.createOpportunity(title, id, true);
	}

}
