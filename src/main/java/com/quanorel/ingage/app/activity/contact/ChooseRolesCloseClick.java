/*
 * Closes the role chooser when its close control is tapped, after recording the click with the
 * tracing agent; no result is set here.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseRolesCloseClick implements View.OnClickListener{
	ChooseRolesCloseClick(ChooseRoles roles) {
		this.roles = roles;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		roles.finish();
	}

	final ChooseRoles roles;
}
