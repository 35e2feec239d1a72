/*
 * Handles a tap on one activity-type row in the type panel, and only when that type differs from
 * typeSort. It clears every row's check mark and text colour, marks the tapped row and shows the
 * type's name in the filter label. It then stores the id as typeSort, hides the panel, saves the
 * choice for the current user and reloads the feeds.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityRecordType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class TypeFilterClickListener implements View.OnClickListener {
    final ActivityList activityList;
    final JsonActivityRecordType type;
    final ImageView typeCheckIcon;
    final TextView typeTextView;

    TypeFilterClickListener(ActivityList activityList, JsonActivityRecordType type, ImageView typeCheckIcon, TextView typeTextView) {
        this.activityList = activityList;
        this.type = type;
        this.typeCheckIcon = typeCheckIcon;
        this.typeTextView = typeTextView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.type.id != this.activityList.typeSort) {
            // Every row is cleared first, so the previous choice loses its mark before the tapped
            // row receives one.
            for (int i = 0; i < this.activityList.typeLayout.getChildCount(); i++) {
                this.activityList.typeLayout.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
                ((TextView) this.activityList.typeLayout.getChildAt(i).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
            }
            this.typeCheckIcon.setVisibility(View.VISIBLE);
            this.typeTextView.setTextColor(this.activityList.getResources().getColor(R.color.dialog_text_blue));
            this.activityList.typeSiftText.setText(this.type.name);
            this.activityList.typeSort = this.type.id;
            this.activityList.hideTypePanel();
            // The key ends with the user's uid, so each user keeps a separate saved type. commit
            // writes synchronously, before the reload starts.
            AppContext.getInstance().getPreferences().edit().putLong("type_sort_record_activity_filter_" + UserPrefs.loadUser().getUid(), this.activityList.typeSort).commit();
            this.activityList.loadFeeds(true, true);
        }
    }
}
