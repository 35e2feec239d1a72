/*
 * List widget for grouped tasks built on CursorList: each group's sticky header shows the group's
 * text color and task count, and a bottom line while the group is open. updateStickyHeader points
 * stickyHeader at the grandparent of the title view, and onStickyHeaderUpdated looks up the count
 * and line views under it. bindViews hides the left and right views and turns off the vertical
 * scroll bar.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.widget.CursorList;

public class TaskCursorList extends CursorList {

	public TaskCursorList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TaskCursorList(Context context) {
		super(context);
	}

	@Override
	public void onStickyHeaderUpdated(TextView h, Object item) {
		super.onStickyHeaderUpdated(h, item);
		// Every item passed here must be a JsonTaskType; any other type throws ClassCastException.
		JsonTaskType grp = (JsonTaskType) item;
		h.setTextColor(JsonTaskType.getTextColor(grp.type));

		((TextView) stickyHeader.findViewById(R.id.count)).setText("" + grp.count);
		if (grp.isOpen) {
			View lineView = stickyHeader.findViewById(R.id.bottom_line);
			lineView.setVisibility(View.VISIBLE);
		} else {
			View lineView = stickyHeader.findViewById(R.id.bottom_line);
			lineView.setVisibility(View.GONE);
		}
		
		// A new click listener is attached on every header update, replacing the previous one.
		stickyHeader.setOnClickListener(new TaskTypeClickListener(this));
	}

	@Override
	public void bindViews(int pos, int left, int right) {
		super.bindViews(pos, left, right);
		findViewById(left).setVisibility(View.GONE);
		findViewById(right).setVisibility(View.GONE);
		getListView().setVerticalScrollBarEnabled(false);
	}

	@Override
	public void updateStickyHeader() {
		// The count and bottom_line views are found under this grandparent.
		stickyHeader = (View) titleView.getParent().getParent();
	}
}
