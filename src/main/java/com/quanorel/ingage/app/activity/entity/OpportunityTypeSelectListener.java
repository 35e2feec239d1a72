/*
 * Handles a pick in the opportunity type sheet: it reads the label stored for that id and opens
 * opportunity creation with the label, the id and true.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OpportunityTypeSelectListener implements IosUperLayout.OnItemSelectListener
{
	final OpportunityTypeCallback parent;

	OpportunityTypeSelectListener(OpportunityTypeCallback parent_)
	{
		parent = parent_;
	}

	@Override
	public void onItemSelected(long id)
	{
		String selectItem = parent.entityShow.uperLayout.getLabel(id);
		parent.entityShow.openOpportunityCreate(selectItem, id, true);
	}
}
