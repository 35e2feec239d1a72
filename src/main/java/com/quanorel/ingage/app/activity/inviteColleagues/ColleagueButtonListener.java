/*
 * Colors the invite button while it is held and, on touch-down, passes the shared ContactSelect's
 * current selectedUsers list to sendInvite.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.graphics.Color;
import android.widget.Button;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ColleagueButtonListener implements OnTouchHoldListener {

	final ContactSelect contactSelect;
	final Button button;

	ColleagueButtonListener(ContactSelect contactSelect, Button button) {
		this.contactSelect = contactSelect;
		this.button = button;
	}

	@Override
	public void onHoldChanged(boolean holding) {
		// While held, the button shows white text on the pressed drawable. On release it goes back
		// to blue text on the normal drawable, and each branch sets colour and background
		// together.
		if (holding) {
			button.setTextColor(Color.WHITE);
			button.setBackgroundResource(R.drawable.blue_clicked);
		} else {
			button.setTextColor(Color.parseColor("#FF2898E0"));
			button.setBackgroundResource(R.drawable.blue_button);
		}
	}

	@Override
	public void onTouchDown() {
		String mobileSttring = "";
		for (int i = 0; i < contactSelect.selectedUsers.size(); i++) {
			mobileSttring += ((JsonColleague) contactSelect.selectedUsers.get(i)).mobile;
			if (i != contactSelect.selectedUsers.size() - 1) {
				mobileSttring += ",";
			}
		}
		// The whole selection goes to sendInvite as is, including when it is empty.
		contactSelect.sendInvite(contactSelect.selectedUsers);
	}

}
