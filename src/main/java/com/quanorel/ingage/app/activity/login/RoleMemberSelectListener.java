/*
 * Selects the second role on ChooseRole. It highlights employeeSelectIcon, dims bossSelectIcon and
 * sets selectedRole to 1.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RoleMemberSelectListener implements OnClickListener {
	final ChooseRole chooseRole;

	RoleMemberSelectListener(ChooseRole chooseRole) {
		this.chooseRole = chooseRole;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		chooseRole.employeeSelectIcon.setImageResource(R.drawable.role_selected);
		chooseRole.bossSelectIcon
				.setImageResource(R.drawable.role_not_selected);
		// RoleConfirmListener turns 1, like any value other than 0, into role 2.
		chooseRole.selectedRole = 1;
	}

}
