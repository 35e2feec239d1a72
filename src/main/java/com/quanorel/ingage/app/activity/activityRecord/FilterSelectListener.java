/*
 * Reacts to a choice in the mode drop-down. When the chosen key differs from the list's mode, it
 * stores the new mode, saves it per user in preferences, retitles the screen and rebuilds the mode
 * view.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterSelectListener implements IosFilterLayout.OnItemSelectListener
{
    final FilterToggleClickListener toggle;

    FilterSelectListener( FilterToggleClickListener filterToggleClickListener )
    {
        toggle = filterToggleClickListener;
    }

    @Override
    public void onItemSelected( long key )
    {
        // Choosing the mode that is already active does nothing.
        if( toggle.list.mode != key )
        {
            toggle.list.mode = key;
            toggle.list.prefs.edit()
                    .putLong( UserPrefs.loadUser().getUid() + "record_activity_filter", toggle.list.mode )
                    .commit();
            // Key 0 gets the activity record title, and any other key, such as 1, gets the
            // statistic analysis title.
            if( toggle.list.mode == 0 )
                toggle.list.titleView.setText( LabelUtils.getTemplateString( toggle.list, R.string.activity_record ) );
            else
                toggle.list.titleView.setText( LabelUtils.getTemplateString( toggle.list, R.string.statistic_analysis ) );
            toggle.list.setupModeView();
        }
    }
}
