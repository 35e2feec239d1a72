/*
 * Handles a tap on a row of the sortArea option panel in CompanySearchList, which serves several
 * filters. list.currentSortIndex picks the filter being set. For indexes 0, 3 and 4 the chosen id
 * is written to the listed, income or count field and to the matching selectedIds slot. After that
 * the sort label shows the choice, the search restarts and the panel closes. The row's index into
 * listedItems comes from the view tag.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class FilterClickListener implements View.OnClickListener
{
    final CompanySearchList list;

    FilterClickListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        try
        {
            // A missing or non-Integer tag throws before any change, and the catch ends the click.
            int index = ( (Integer) v.getTag() ).intValue();
            for ( int i = 0; i < list.sortArea.getChildCount(); i++ )
            {
                View textView = list.sortArea.getChildAt( i ).findViewById( R.id.content );
                ( (TextView) textView ).setTextColor( Color.parseColor( "#FF292F33" ) );
                list.sortArea.getChildAt( i ).findViewById( R.id.selected ).setVisibility( View.INVISIBLE );
            }

            ( (TextView) v.findViewById( R.id.content ) ).setTextColor( list.getResources().getColor(
                R.color.dialog_text_blue ) );
            v.findViewById( R.id.selected ).setVisibility( View.VISIBLE );

            // Any other value of currentSortIndex updates no filter field, but the label still
            // changes and a search still runs.
            if ( list.currentSortIndex == 0 )
            {
                list.selectedListed = list.listedItems.get( index ).id + "";
                list.selectedIds[0] = list.selectedListed;
            }
            else if ( list.currentSortIndex == 3 )
            {
                list.selectedIncome = list.listedItems.get( index ).id + "";
                list.selectedIds[3] = list.selectedIncome;
            }
            else if ( list.currentSortIndex == 4 )
            {
                list.selectedCount = list.listedItems.get( index ).id + "";
                list.selectedIds[4] = list.selectedCount;
            }

            String name = list.listedItems.get( index ).name;
            int id = (int) list.listedItems.get( index ).id;

            // These ids are checked whatever currentSortIndex is. -2 resets the label to
            // "unlimited" and clears selectedListed, and -1 resets it to the people-count label
            // and clears selectedCount. In both cases the selectedIds slot keeps the raw id, e.g.
            // "-2".
            if ( id == -2 )
            {
                list.lastSortText.setText( list.getString( R.string.unlimited ) );
                list.selectedListed = "";
            }
            else if ( id == -1 )
            {
                list.selectedCount = "";
                list.lastSortText.setText( list.getString( R.string.people_count ) );
            }
            else
            {
                list.lastSortText.setText( name );
            }

            // The search runs with the updated fields before the panel is hidden and the label is
            // marked inactive.
            list.resetAndSearch();
            list.hideSortArea();
            list.sortPanelOpen = false;
            list.markSortInactive( list.lastSortText, list.lastSortArrow );
        }
        catch ( Exception e )
        {

        }
    }
}
