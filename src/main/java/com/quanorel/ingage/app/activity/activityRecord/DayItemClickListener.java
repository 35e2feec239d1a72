/*
 * Handles a tap on a day row in a one-day activity count list. It opens the profile feed narrowed
 * to that day, one user and one activity type, and passes the feed request URL and a localized
 * title as intent extras.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

class DayItemClickListener implements AdapterView.OnItemClickListener
{

    final ActivityOneDayList list;
    final JsonActivityCount count;

    DayItemClickListener( ActivityOneDayList list, JsonActivityCount count )
    {
        this.list = list;
        this.count = count;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        Intent intent = new Intent();
        intent.setClass( list, ProfileFeed.class );
        Url url = new Url( "/mobile/feed/activityrecord.action" );
        // List positions are shifted by one against items, so position 1 reads items.get(0).
        ActivityOneDayList.ActivityCountItem item = list.items.get( position - 1 );
        url.putLong( "startTimeStr", item.key );
        // The window ends 86,398,000 ms after the row key, two seconds short of a full day.
        url.putLong( "endTimeStr", item.key + DateUtils.DAY_IN_MILLIS - 2000 );
        // When the list has no user, the signed-in user's id from UserPrefs is used instead.
        url.put( "arUserId", list.user == null ? UserPrefs.loadUser().getUid() : list.user.uid );
        url.putInt( "activityTypeIds", count.typeId );
        intent.putExtra( "feed_url", url );
        intent.putExtra( "title", LabelUtils.getTemplateString( list, R.string.activity_list_title ) );
        list.startActivity( intent );
    }

}
