/*
 * Handles the server reply that lists item types before an account create form opens, and chooses
 * what to do by the number of types. No types shows a toast, and one type opens the form directly.
 * Several types fill the fragment's upper selection layout and wait for a pick through
 * ItemTypeSelectListener. A missing type list opens the form with no type, and a null reply shows
 * a failure toast. The agent and reload flags are kept as fields so that the listener can pass
 * them on.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ItemTypeLoadCallback extends ResultHandler

{
	final AccountFragment	fragment;
	final boolean	isReload;
	final boolean	isAgent;

	ItemTypeLoadCallback( AccountFragment fragment, Context ctx, boolean isFilterType, boolean isRefrash )
	{
		super( ctx );
		this.fragment = fragment;
		this.isReload = isRefrash;
		this.isAgent = isFilterType;
	}

	/**
	 * Left empty, so an error reply causes no action from this callback.
	 */
	@Override
	protected void onErrorHandled( )
	{
	}

	@Override
	protected void onSuccess( JsonElement json )
	{
		JsonMulBusinessType result = (JsonMulBusinessType) json;
		if ( result != null )
		{
			if ( result.itemTypes != null )
				if ( result.itemTypes.isEmpty( ) )
				{
					LabelUtils.makeResToast( fragment.activity, R.string.no_fmcg_type, Toast.LENGTH_SHORT ).show( );
				}
				else if ( result.itemTypes.size( ) == 1 )
				{
					// A single type skips the chooser; this call passes false as the third
					// argument, where a manual pick passes true.
					fragment.openCreateForm( result.itemTypes.get( 0 ).typeName, result.itemTypes.get( 0 ).id, false, isAgent, isReload );
				}
				else
				{
					fragment.upperLayout = (IosUperLayout) fragment.activity.findViewById( R.id.ios_uper_layout );
					( (TextView) ( fragment.upperLayout.findViewById( R.id.up_title ) ) ).setText( LabelUtils.getTemplateString( fragment.activity, isAgent ? R.string.please_choose_agent_type : R.string.please_choose_terminal_type ) );
					fragment.upperLayout.clearItems( );
					fragment.upperLayout.setItemListener( new ItemTypeSelectListener( this ) );
					for ( int i = 0; i < result.itemTypes.size( ); i++ )
					{
						fragment.upperLayout.addItem( result.itemTypes.get( i ).typeName, result.itemTypes.get( i ).id );
					}
					fragment.upperLayout.setVisibility( View.VISIBLE );
				}
			else
			{
				fragment.openCreateForm( null, 0, false, isAgent, isReload );
			}
		}
		else
		{
			LabelUtils.makeResToast( fragment.activity, R.string.feedback_failed, Toast.LENGTH_SHORT ).show( );
		}

	}
}
