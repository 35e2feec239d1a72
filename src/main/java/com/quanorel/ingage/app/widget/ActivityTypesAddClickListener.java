/*
 * Handles a tap on an add entry in a BottomDialogActivityTypes sheet. It hides the sheet, then
 * either starts map selection for a sign-in category or opens RecordEditorActivity for a result.
 * The editor gets the title, ids and category captured when the listener was built, none of which
 * change afterwards.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.util.LabelUtils;

class ActivityTypesAddClickListener implements View.OnClickListener {
	final BottomDialogActivityTypes owner;
	final String categoryId;
	final String title;
	final long arItemId;
	final int arSystemId;
	final String activityTypeId;
	final long groupId;
	final String groupName;

	ActivityTypesAddClickListener(BottomDialogActivityTypes owner, String categoryId, String title, long arItemId,
			int arSystemId, String activityTypeId, long groupId, String groupName) {
		super();
		this.owner = owner;
		this.categoryId = categoryId;
		this.title = title;
		this.arItemId = arItemId;
		this.arSystemId = arSystemId;
		this.activityTypeId = activityTypeId;
		this.groupId = groupId;
		this.groupName = groupName;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// The sheet is hidden before either branch runs, so it is gone whether the map or the
		// editor opens next.
		owner.setVisibility(View.GONE);
		Activity context = (Activity) owner.getContext();
		if (RecordEditorActivity.isSignInCategory(categoryId)) {
			MapSwitch.startMapSelection(owner.getContext(), null, null);
		}else {
			Intent i = new Intent(context, RecordEditorActivity.class);
			// The title extra is the localized add label followed by the entry title.
			i.putExtra("title", LabelUtils.getTemplateString(context, R.string.add) + title);
			// The ids are sent as strings, and only when positive. For example, 42 is sent as
			// "42", while 0 or a negative id leaves the extra out.
			if (arItemId > 0)
				i.putExtra("arItemId", arItemId + "");
			if (arSystemId > 0)
				i.putExtra("arSystemId", arSystemId + "");
			// Concatenating with an empty string turns a null id into the text "null" rather than
			// leaving the extra out.
			i.putExtra("activityTypeId", activityTypeId + "");
			i.putExtra("categoryId", categoryId + "");
			if (groupId > 0) {
				// Unlike the other ids, groupId is put as a long rather than a string.
				i.putExtra("groupId", groupId);
			}
			// The name extra is set to the title only when groupName is null or empty; groupName
			// itself is never sent.
			if (TextUtils.isEmpty(groupName))
				i.putExtra("name", title);
			// The result comes back to the owning Activity's onActivityResult with request code
			// 12.
			context.startActivityForResult(i, 12);
		}
	}

}
