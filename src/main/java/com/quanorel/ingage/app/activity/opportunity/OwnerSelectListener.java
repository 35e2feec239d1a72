/*
 * Starts customize creation on main for the picked item, passing its label and id along with true
 * and main's customize title and belong id.
 */
package com.quanorel.ingage.app.activity.opportunity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OwnerSelectListener implements IosUperLayout.OnItemSelectListener
{
	final OpportunityMain main;

	OwnerSelectListener(OpportunityMain main)
	{
		this.main = main;
	}

	@Override
	public void onItemSelected(long id)
	{
		String label = main.upperLayout.getLabel(id);
		main
				.startCustomizeCreate(label, id, true, main.customizeTitle, main.customizeBelongId);
	}
}
