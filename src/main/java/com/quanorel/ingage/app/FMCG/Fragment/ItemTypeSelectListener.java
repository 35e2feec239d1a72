/*
 * Finishes the multi-type choice: it looks up the label of the picked id in the fragment's upper
 * layout, then opens the create form with that label and the callback's stored flags.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.widget.IosUperLayout;

 class ItemTypeSelectListener implements IosUperLayout.OnItemSelectListener
{
	final ItemTypeLoadCallback	callback;

	ItemTypeSelectListener( ItemTypeLoadCallback loadCallback )
	{
		callback = loadCallback;
	}

	@Override
	public void onItemSelected( long id )
	{
		String itemTypeName = callback.fragment.upperLayout.getLabel( id );
		callback.fragment.openCreateForm( itemTypeName, id, true, callback.isAgent, callback.isReload );
	}
}
