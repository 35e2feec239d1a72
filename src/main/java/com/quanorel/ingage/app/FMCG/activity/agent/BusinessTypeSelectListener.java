/*
 * Starts agent creation with the business type picked from AgentList's overlay menu.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypeSelectListener implements IosUperLayout.OnItemSelectListener
{
	final BusinessTypeLoadCallback callback;

	BusinessTypeSelectListener(BusinessTypeLoadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onItemSelected(long id)
	{
		// The label is looked up by id in the overlay that BusinessTypeLoadCallback filled.
		String businessTypeName = callback.list.overlayLayout.getLabel(id);
		callback.list.startCreateWithType(businessTypeName, id, true);
	}
}
