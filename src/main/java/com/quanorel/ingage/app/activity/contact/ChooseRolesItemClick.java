/*
 * Handles a tap on one role row in the role chooser. It marks only that row as selected, stores
 * the role's id on the chooser, and returns the row's label and that id to the caller before
 * closing the chooser.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ChooseRolesItemClick implements View.OnClickListener {

	final ChooseRoles roles;
	final int index;

	ChooseRolesItemClick(ChooseRoles roles, int index) {
		this.roles = roles;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Clears the check mark on the first roles.size() children of the row's parent, so the
		// parent must hold one child per role, in the same order.
		for (int x = 0; x < roles.roles.size(); x++) {
			View child = ((ViewGroup) view.getParent()).getChildAt(x);
			child.findViewById(R.id.selected).setVisibility(View.GONE);
		}
		view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
		// The id stored here is also the value sent back under selectedId.
		roles.selectedRoleId = Long.valueOf(roles.roles.get(index).getValue());
		String contents = ((TextView) view.findViewById(R.id.text)).getText().toString();
		Intent data = new Intent();
		data.putExtra("roles", contents);
		data.putExtra("selectedId", roles.selectedRoleId);
		// The caller receives the label and the role id.
		roles.setResult(Activity.RESULT_OK, data);
		roles.finish();
	}
}
