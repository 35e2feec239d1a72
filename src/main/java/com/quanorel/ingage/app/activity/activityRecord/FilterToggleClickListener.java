/*
 * Shows the mode drop-down on the activity list. It first collapses any open time panel, sift
 * conditions panel or type panel. The drop-down is looked up and filled on the first click only
 * and is then kept in list.filterLayout. It offers two selectable items with keys 0 and 1, marks
 * whichever one matches list.mode, and sends selections to FilterSelectListener.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterToggleClickListener implements View.OnClickListener
{
    final ActivityList list;
    final ImageView view;

    FilterToggleClickListener( ActivityList list, ImageView view )
    {
        this.list = list;
        this.view = view;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        // The time panel counts as open only when both it and its container are visible.
        if( list.activityTimeLayout.getVisibility() == View.VISIBLE
                && list.timeAndTypeLayout.getVisibility() == View.VISIBLE )
        {
            list.hideTimePanel();
        }
        if( list.siftLayout.getVisibility() == View.VISIBLE )
        {
            list.siftLayout.setVisibility( View.GONE );
        }
        if( list.typeScroll.getVisibility() == View.VISIBLE && list.timeAndTypeLayout.getVisibility() == View.VISIBLE )
        {
            list.hideTypePanel();
        }
        // This setup runs once; later clicks only make the existing layout visible again.
        if( list.filterLayout == null )
        {
            list.filterLayout = (IosFilterLayout) list.findViewById( R.id.ios_filter_layout );
            list.filterLayout.setArrowImage( view );
            list.filterLayout.clearItems();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.filterLayout.getLayoutParams();
            // Pushes the drop-down below the title bar by that bar's current height, and passes
            // the same value to the layout as its offset.
            params.topMargin = list.titleLayout.getHeight();
            list.filterLayout.setLayoutParams( params );
            list.filterLayout.setOffset( params.topMargin );
            list.filterLayout.setItemListener( new FilterSelectListener( this ) );
            list.filterLayout.addSelectableTextItem(
                    LabelUtils.getTemplateString( list, R.string.activity_record ), 0L, list.mode );
            list.filterLayout.addDivider();
            list.filterLayout.addSelectableTextItem(
                    LabelUtils.getTemplateString( list, R.string.statistic_analysis ), 1L, list.mode );
        }
        list.filterLayout.setVisibility( View.VISIBLE );
    }
}
