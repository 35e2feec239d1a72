/*
 * Handles a tap on a row of the industry option panel in CompanySearchList. It highlights the
 * tapped row, stores the chosen industry id in the filter state and updates the active sort label.
 * It then restarts the search and closes the panel. The row's index into typeItems is read from
 * the view tag.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class IndustryClickListener implements View.OnClickListener
{
    final CompanySearchList list;

    IndustryClickListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        try
        {
            // A missing or non-Integer tag throws here, before any change, and the catch ends the
            // click.
            int index = ( (Integer) v.getTag() ).intValue();
            // Every row is reset first, so only the tapped row ends up highlighted.
            for ( int i = 0; i < list.industryLayout.getChildCount(); i++ )
            {
                View textView = list.industryLayout.getChildAt( i ).findViewById( R.id.content );
                ( (TextView) textView ).setTextColor( Color.parseColor( "#FF292F33" ) );
                list.industryLayout.getChildAt( i ).findViewById( R.id.selected ).setVisibility( View.INVISIBLE );
            }

            ( (TextView) v.findViewById( R.id.content ) ).setTextColor( list.getResources().getColor(
                R.color.dialog_text_blue ) );
            v.findViewById( R.id.selected ).setVisibility( View.VISIBLE );

            // Slot 1 of selectedIds holds the industry filter as text, e.g. id 7 becomes "7".
            list.selectedType = list.typeItems.get( index ).id + "";
            list.selectedIds[1] = list.selectedType;

            // id -3 stands for "any industry"
            if ( list.typeItems.get( index ).id == -3 )
            {
                list.lastSortText.setText( list.getString( R.string.industry ) );
                // Only selectedType is blanked for the "any" choice; selectedIds[1] keeps "-3".
                list.selectedType = "";
            }
            else
            {
                list.lastSortText.setText( list.typeItems.get( index ).name );
            }
            // The search runs with the new filter before the panel is hidden and the label is
            // marked inactive.
            list.resetAndSearch();
            list.hideIndustryPanel();
            list.sortPanelOpen = false;
            list.markSortInactive( list.lastSortText, list.lastSortArrow );
        }
        catch ( Exception e )
        {

        }
    }
}
