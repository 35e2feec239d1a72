/*
 * Handles a tap on one option of the activity list's time panel. index picks an entry in items,
 * and the last entry stands for a custom range. Any option first clears the check mark and blue
 * text from every row, then marks its own row, labels the time tab and stores index in
 * list.timeSort. The custom entry slides the custom-range layout in over the option list. Any
 * other entry closes the panel, saves the choice per user with zeroed saved start and end times,
 * recomputes the range and reloads the feeds.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class SortOptionClickListener implements View.OnClickListener
{
    final ActivityList list;
    /**
     * This is the position of this option in items; index items.length - 1 is the custom range.
     */
    final int index;
    final String[] items;
    final ImageView icon;
    final TextView label;

    SortOptionClickListener( ActivityList list, int index, String[] items, ImageView icon, TextView label )
    {
        this.list = list;
        this.index = index;
        this.items = items;
        this.icon = icon;
        this.label = label;
    }

    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        // 自定义总是可点击的
        if( index == list.timeSort && index != items.length - 1 )
        {
            return;
        }
        // Resets every child row to the unselected look before the tapped row is marked.
        for( int i = 0; i < list.activityTimeLayout.getChildCount(); i++ )
        {
            list.activityTimeLayout.getChildAt( i ).findViewById( R.id.selected ).setVisibility( View.GONE );
            ( (TextView) list.activityTimeLayout.getChildAt( i ).findViewById( R.id.content ) )
                    .setTextColor( Color.parseColor( "#FF292F33" ) );
        }
        icon.setVisibility( View.VISIBLE );
        label.setTextColor( list.getResources().getColor( R.color.dialog_text_blue ) );
        list.timeSiftText.setText( items[index] );
        list.timeSort = index;
        // 自定义时间
        if( list.timeSort == items.length - 1 )
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) list.activityTimeLayout
                    .getLayoutParams();
            // The option list is widened to the screen width and shifted left by one screen width.
            // Together with the custom layout's zero margins, this puts the custom layout where
            // the options were.
            layoutParams.width = list.screenWidth;
            layoutParams.setMargins( -list.screenWidth, 0, 0, 0 );
            list.activityTimeLayout.setLayoutParams( layoutParams );
            layoutParams = (LinearLayout.LayoutParams) list.customTimeLayout.getLayoutParams();
            layoutParams.setMargins( 0, 0, 0, 0 );
            list.customTimeLayout.setLayoutParams( layoutParams );
            // Both layouts start one screen width to the right and slide into their new place over
            // 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation( list.screenWidth, 0.0f, 0, 0.0f );
            translateAnimation.setDuration( 300 );
            list.activityTimeLayout.startAnimation( translateAnimation );
            list.customTimeLayout.startAnimation( translateAnimation );
        }
        else
        {
            // 将筛选条件存储为user的属性
            list.hideTimePanel();
            // Each preference key ends in the signed-in user's id, so the choice is kept per user.
            // The saved start and end times are reset to 0 for preset ranges.
            AppContext.getInstance().getPreferences()
                    .edit().putLong( "time_sort_record_activity_filter_" + UserPrefs.loadUser().getUid(), list.timeSort )
                    .commit();
            AppContext.getInstance().getPreferences()
                    .edit().putLong( "start_time_record_activity_filter_" + UserPrefs.loadUser().getUid(), 0 ).commit();
            AppContext.getInstance().getPreferences()
                    .edit().putLong( "end_time_record_activity_filter_" + UserPrefs.loadUser().getUid(), 0 ).commit();
            // cal becomes today's local midnight, which is the base for the fallback week.
            Calendar cal = Calendar.getInstance();
            cal.set( Calendar.HOUR_OF_DAY, 0 );
            cal.set( Calendar.MINUTE, 0 );
            cal.set( Calendar.SECOND, 0 );
            cal.set( Calendar.MILLISECOND, 0 );
            list.startTime = list.getSavedStartTime();
            list.endTime = list.getSavedEndTime();
            // A zero in either saved time falls back to the current Monday-to-Sunday week.
            if( list.startTime == 0 || list.endTime == 0 )
            {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting ((day + 5) % 7) days reaches
                // Monday: Wednesday (4) goes back 2 days. On Sunday it goes back 6 days, to the
                // preceding Monday.
                list.startTime = cal.getTimeInMillis() - ( ( cal.get( Calendar.DAY_OF_WEEK ) + 5 ) % 7 )
                        * DateUtils.DAY_IN_MILLIS;
                // The week ends one second before the next Monday's midnight, which is Sunday
                // 23:59:59 when no clock change falls in between.
                list.endTime = list.startTime + DateUtils.WEEK_IN_MILLIS - 1000;
            }
            list.startDateView.setText( DateFormatUtils.formatLongDate( list.startTime ) );
            list.endDateView.setText( DateFormatUtils.formatLongDate( list.endTime ) );
            list.updateCustomRangeText();
            list.loadFeeds( true, true );
        }
    }
}
