/*
 * Handles a tap on a row of the area option panel in CompanySearchList. It highlights the tapped
 * row, stores the chosen area id in the list's filter state and updates the active sort label. It
 * then restarts the search and closes the panel. The row's position in areaItems comes from the
 * view tag, so rows are expected to carry their index as an Integer tag.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class AreaClickListener implements View.OnClickListener
{
    final CompanySearchList list;

    AreaClickListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        try
        {
            // The tag is the row's index into list.areaItems; a missing or non-Integer tag throws
            // here, before anything has changed, and the catch ends the click.
            int index = ( (Integer) v.getTag() ).intValue();
            // Every row in the panel is reset to the unselected color with its marker hidden
            // first, so only the tapped row ends up marked.
            for ( int i = 0; i < list.provinceLayout.getChildCount(); i++ )
            {
                View textView = list.provinceLayout.getChildAt( i ).findViewById( R.id.content );
                ( (TextView) textView ).setTextColor( Color.parseColor( "#FF292F33" ) );
                list.provinceLayout.getChildAt( i ).findViewById( R.id.selected ).setVisibility( View.INVISIBLE );
            }

            ( (TextView) v.findViewById( R.id.content ) ).setTextColor( list.getResources().getColor(
                R.color.dialog_text_blue ) );
            v.findViewById( R.id.selected ).setVisibility( View.VISIBLE );

            // Slot 2 of selectedIds holds the area filter, stored as text, e.g. id 11 becomes
            // "11".
            list.selectedArea = list.areaItems.get( index ).id + "";
            list.selectedIds[2] = list.selectedArea;

            // id -4 stands for "any area"
            if ( list.areaItems.get( index ).id == -4 )
            {
                list.lastSortText.setText( list.getString( R.string.area ) );
                // Only selectedArea is blanked for the "any" choice; selectedIds[2] keeps "-4".
                list.selectedArea = "";
            }
            else
            {
                list.lastSortText.setText( list.areaItems.get( index ).name );
            }

            // The search runs with the new filter first, then the panel is hidden and the sort
            // label is marked inactive.
            list.resetAndSearch();
            list.hideProvincePanel();
            list.sortPanelOpen = false;
            list.markSortInactive( list.lastSortText, list.lastSortArrow );
        }
        catch ( Exception e )
        {

        }
    }
}
