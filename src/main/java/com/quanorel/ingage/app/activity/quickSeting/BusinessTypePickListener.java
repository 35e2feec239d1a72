/*
 * Opens the create screen for whichever business type the user picks in the chooser that
 * MulBusinessTypeCallback fills, using that callback's target class.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypePickListener implements IosUperLayout.OnItemSelectListener {

	final MulBusinessTypeCallback owner;

	BusinessTypePickListener(MulBusinessTypeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(long id) {
		String name = this.owner.show.iosLayout.getLabel(id);
		// true marks the type as picked from the chooser; the single-type path in
		// MulBusinessTypeCallback passes false.
		this.owner.show.openCreateActivity(name, id, true,this.owner.targetClass);
	}
}
