/*
 * Launches the invite-colleagues screen from the profile fragment with "is_show_skip_to_see" set
 * to false. Unlike most sibling listeners, it records no analytics event.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.inviteColleagues.InviteColleagues;

class InviteClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	InviteClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 邀请同事
		Intent intent = new Intent(fragment.getActivity(),
				InviteColleagues.class);
		intent.putExtra("is_show_skip_to_see", false);
		fragment.startActivity(intent);

	}

}
