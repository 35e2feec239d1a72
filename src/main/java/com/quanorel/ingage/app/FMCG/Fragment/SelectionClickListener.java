/*
 * Handles a tap on one option of the fragment's dropdown, which serves either the type filter
 * (isAgent) or the sort order. The option's Long tag is compared with the fragment's current
 * value. A new value restyles the option rows, stores the value, saves it to preferences and
 * reloads. The same value only closes the dropdown. Taps whose tag is missing or is not a Long do
 * nothing.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class SelectionClickListener implements View.OnClickListener
{
	final AccountFragment	fragment;
	final LinearLayout	content;
	final boolean		isAgent;

	SelectionClickListener( AccountFragment fragment, boolean isAgent, LinearLayout linearlayout )
	{
		this.fragment = fragment;
		this.isAgent = isAgent;
		content = linearlayout;

	}

	public void onClick( View view )
	{
		NBSEventTrace.onClickEvent( view );
		// The value to compare comes from belongId for the type dropdown and from sortType for the
		// sort dropdown.
		Long currentTagValue = isAgent ? fragment.belongId : fragment.sortType;
		Object tagValue = content.getTag( );
		if ( tagValue != null && tagValue instanceof Long )
		{
			// Long.equals compares values, so a tag of 3 against a current value of 3 counts as
			// unchanged even when they are different objects.
			if ( !tagValue.equals( currentTagValue ) )
			{
				// Clears the check mark and resets the text colour on every row first, so only the
				// tapped row ends up highlighted.
				for ( int i = 0; i < fragment.sortArea.getChildCount( ); i++ )
				{
					fragment.sortArea.getChildAt( i ).findViewById( R.id.selected ).setVisibility( View.GONE );
					( (TextView) fragment.sortArea.getChildAt( i ).findViewById( R.id.content ) ).setTextColor( Color.parseColor( "#FF292F33" ) );
				}
				view.findViewById( R.id.selected ).setVisibility( View.VISIBLE );
				TextView sortTxt = ( (TextView) view.findViewById( R.id.content ) );
				sortTxt.setTextColor( fragment.getResources( ).getColor( R.color.dialog_text_blue ) );
				fragment.hideSortOptions( );
				if ( isAgent )
				{
					fragment.typeText.setText( sortTxt.getText( ).toString( ).trim( ) );
					fragment.belongId = (Long) tagValue;
					fragment.resetDropdownArrow( fragment.typeArrow, fragment.typeText, fragment.typeImage, -2 );
					fragment.preferences.edit( ).putLong( fragment.belongIdKey, fragment.belongId ).commit( );
					fragment.loadSmartViews( );
				}
				else
				{
					fragment.sortText.setText( sortTxt.getText( ).toString( ).trim( ) );
					fragment.sortType = (Long) tagValue;
					fragment.resetDropdownArrow( fragment.sortArrow, fragment.sortText, fragment.sortImage, -1 );
					fragment.preferences.edit( ).putLong( fragment.sortTagKey, fragment.sortType ).commit( );
					// titles is emptied before loadItems(true) rebuilds the list in the new sort
					// order.
					fragment.titles.clear( );
					fragment.loadItems( true );
				}
			}
			else
			{
				fragment.hideSortOptions( );
				if ( isAgent )
				{
					fragment.resetDropdownArrow( fragment.typeArrow, fragment.typeText, fragment.typeImage, -2 );
				}
				else
				{
					fragment.resetDropdownArrow( fragment.sortArrow, fragment.sortText, fragment.sortImage, -1 );
				}
			}
		}
	}
}
