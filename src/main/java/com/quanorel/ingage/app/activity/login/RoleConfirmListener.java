/*
 * Confirms the chosen role: selectedRole 0 becomes role 1 and any other value becomes role 2,
 * which is passed to ChooseRole.startExperience.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RoleConfirmListener implements OnClickListener {
	final ChooseRole chooseRole;

	RoleConfirmListener(ChooseRole chooseRole) {
		this.chooseRole = chooseRole;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// For example, selectedRole 1 set by the member listener gives role 2.
		int role = chooseRole.selectedRole == 0 ? 1
				: 2;
		chooseRole.startExperience(role);
	}

}
