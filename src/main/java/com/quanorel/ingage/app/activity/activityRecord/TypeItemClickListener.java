/*
 * Toggles one activity type row on the type picker screen. A tap on the row's check box flips the
 * count's selected flag and switches between the ticked and blank images.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;

class TypeItemClickListener implements View.OnClickListener
{
    final ActivityTypes types;
    final JsonActivityCount count;

    TypeItemClickListener( ActivityTypes types, JsonActivityCount count )
    {
        this.types = types;
        this.count = count;
    }

    @Override
    public void onClick( View view )
    {
        NBSEventTrace.onClickEvent( view );
        ImageView selectedView = (ImageView) view.findViewById( R.id.selected );
        // The flag flips only when the row's selected image is one of the picker's registered
        // itemViews; a tap on any other view changes nothing.
        for( int i = 0; i < types.itemViews.size(); i++ )
        {
            if( selectedView == types.itemViews.get( i ) )
            {
                count.selected = !count.selected;
                selectedView.setImageResource( count.selected ? R.drawable.box_tick : R.drawable.box_blank );
                break;
            }
        }
    }
}
