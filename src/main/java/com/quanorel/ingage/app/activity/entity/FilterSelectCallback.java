/*
 * Handles choosing a saved filter. It stores the choice in preferences per app and user, clears
 * the first entry's items and resets its page, sets the new filter id and reloads, then puts the
 * filter's name in the title.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.application.AppContext;

class FilterSelectCallback implements IosFilterLayout.OnItemSelectListener {
    final ObjectList entityList;
    final TextView titleView;

    FilterSelectCallback(ObjectList entityList, TextView titleView) {
        this.entityList = entityList;
        this.titleView = titleView;
    }

    @Override
    public void onItemSelected(long id) {
        AnalyticsEvents.trackEvent(entityList, "event_entities_title");
        // The key joins app id and user id, so app 3 with uid 42 gives filter_3_42. commit()
        // writes synchronously.
        AppContext.getInstance().getPreferences().edit().putLong("filter_" + entityList.getAppId() + "_" +
                UserPrefs.loadUser().getUid(), id).commit();
        entityList.findViewById(R.id.top_sort_and_screen).setVisibility(View.VISIBLE);
        entityList.entries.get(0).adapter.getItems().clear();
        // filterId is set before loadList, so the request and the stale-response check in
        // EntityPageCallback both see the new id.
        entityList.filterId = id;
        entityList.entries.get(0).page = 0;
        entityList.setupTitle();
        entityList.loadList(4, -1L, true);
        // title 选择目标
        for (int i = 0; i < entityList.smartView.filters.size(); i++) {
            if (entityList.filterId == entityList.smartView.filters.get(i).id) {
                titleView.setText(entityList.smartView.filters.get(i).name);
            }
        }
    }
}
