/*
 * Keeps the activity list's filter tabs in step with the sift conditions panel. When the panel
 * becomes visible, its source tab turns blue with an up arrow. Any open time or type panel is then
 * closed, and its tab is reset to dark with a down arrow. Any other visibility resets the source
 * tab to dark with a down arrow.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

class SiftTabListener implements SiftConditionsLayout.VisibilityListener
{
    final ActivityList list;

    SiftTabListener( ActivityList list )
    {
        this.list = list;
    }

    @Override
    public void onVisibilityChanged( int visibility )
    {
        if( visibility == View.VISIBLE )
        {
            list.sourceSiftText.setTextColor( list.colorBlue );
            list.sourceSiftArrow.setImageResource( R.drawable.arrow_up );
            list.sourceSiftArrow.startAnimation( list.arrowRotateAnimation );
            // The time panel and the type panel each count as open only while both the panel and
            // the shared timeAndTypeLayout are visible.
            if( list.activityTimeLayout.getVisibility() == View.VISIBLE
                    && list.timeAndTypeLayout.getVisibility() == View.VISIBLE )
            {
                list.timeSiftText.setTextColor( list.colorDark );
                list.timeSiftArrow.setImageResource( R.drawable.arrow_down );
                list.timeSiftArrow.startAnimation( list.arrowRotateAnimation );
                // Hiding the shared container here also makes the type check below fail, so at
                // most one of the two blocks runs.
                list.timeAndTypeLayout.setVisibility( View.GONE );
                list.activityTimeLayout.setVisibility( View.GONE );
            }
            if( list.typeScroll.getVisibility() == View.VISIBLE
                    && list.timeAndTypeLayout.getVisibility() == View.VISIBLE )
            {
                list.typeSiftText.setTextColor( list.colorDark );
                list.typeSiftArrow.setImageResource( R.drawable.arrow_down );
                list.typeSiftArrow.startAnimation( list.arrowRotateAnimation );
                list.timeAndTypeLayout.setVisibility( View.GONE );
                list.typeScroll.setVisibility( View.GONE );
            }
        }
        else
        {
            list.sourceSiftText.setTextColor( list.colorDark );
            list.sourceSiftArrow.setImageResource( R.drawable.arrow_down );
            list.sourceSiftArrow.startAnimation( list.arrowRotateAnimation );
        }
    }
}
