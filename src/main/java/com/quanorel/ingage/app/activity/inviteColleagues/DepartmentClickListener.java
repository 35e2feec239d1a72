/*
 * Opens GroupList so the user can choose a department for ContactSelect. The choice comes back to
 * ContactSelect's onActivityResult under request code 86.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;

class DepartmentClickListener implements View.OnClickListener {

	final ContactSelect contactSelect;

	DepartmentClickListener(ContactSelect contactSelect) {
		this.contactSelect = contactSelect;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(contactSelect, GroupList.class);
		// hasExtra is checked first, so getStringExtra is not null when equals runs. Only a caller
		// whose "from" extra equals PMList's class name gets mode 2. Every other caller, including
		// one with no "from" extra, gets mode 3.
		if (contactSelect.getIntent().hasExtra("from") && contactSelect.getIntent().getStringExtra("from").equals(PMList.class.getName())) {
			intent.putExtra("mode", 2);
		} else {
			intent.putExtra("mode", 3);
		}
		intent.putExtra("title", LabelUtils.getTemplateString(contactSelect, R.string.choose_a_depart));
		intent.putExtra("type", 1);
		intent.putExtra("identity", 1002);
		contactSelect.startActivityForResult(intent, 86);
	}

}
