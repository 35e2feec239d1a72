/*
 * Links the announcement page's title to its type filter. A touch fills the shared filter layout
 * with the types from the last loaded result and marks the current selection. A pick stores the
 * type on the activity, changes the title and starts a reload.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * Title filter of DepartmentNotice: a touch opens the announcement types; choosing one reloads the
 * list from the first page with that type.
 */
class NoticeFilterCallback implements OnTouchHoldListener, IosFilterLayout.OnItemSelectListener {
	final DepartmentNotice activity;
	final View titleLayout;
	final TextView title;

	NoticeFilterCallback(DepartmentNotice activity, View titleLayout, TextView title) {
		this.activity = activity;
		this.titleLayout = titleLayout;
		this.title = title;
	}

	@Override
	public void onTouchDown() {
		IosFilterLayout filterLayout = (IosFilterLayout) activity.findViewById(R.id.ios_filter_layout);
		// The layout is reused on every touch, so clearing it first stops items from an earlier
		// touch from piling up.
		filterLayout.clearItems();
		filterLayout.setItemListener(this);
		for (JsonIdName type : activity.announcementsResult.types) {
			filterLayout.addSelectableTextItem(type.name, type.id, activity.selectedTypeId);
		}
		filterLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHoldChanged(boolean isDown) {
	}

	@Override
	public void onItemSelected(long id) {
		activity.selectedTypeId = id;
		for (JsonIdName type : activity.announcementsResult.types) {
			if (type.id == id) {
				// If no type has the picked id, the title keeps its old text, but selectedTypeId
				// still changes.
				title.setText(type.name);
			}
		}
		// markAllRead goes back to 0 before the reload is started.
		activity.markAllRead = 0;
		activity.loadAnnouncements();
	}
}
