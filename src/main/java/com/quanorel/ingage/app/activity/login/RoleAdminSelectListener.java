/*
 * Selects the first role on ChooseRole. It highlights bossSelectIcon, dims employeeSelectIcon and
 * sets selectedRole to 0.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RoleAdminSelectListener implements OnClickListener {
	final ChooseRole chooseRole;

	RoleAdminSelectListener(ChooseRole chooseRole) {
		this.chooseRole = chooseRole;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		chooseRole.bossSelectIcon.setImageResource(R.drawable.role_selected);
		chooseRole.employeeSelectIcon
				.setImageResource(R.drawable.role_not_selected);
		// RoleConfirmListener maps 0 to role 1; the member listener uses 1 instead.
		chooseRole.selectedRole = 0;
	}

}
