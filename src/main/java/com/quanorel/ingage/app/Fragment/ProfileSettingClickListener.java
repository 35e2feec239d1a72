/*
 * Opens the settings screen for a result with request code 88, after logging an analytics event.
 * ProfileFragment.onActivityResult matches that code and finishes the host activity on RESULT_OK.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.account_all.Setting;

class ProfileSettingClickListener implements View.OnClickListener {

	final ProfileFragment fragment;

	ProfileSettingClickListener(ProfileFragment profileFragment) {

		fragment = profileFragment;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(fragment.getActivity(),
				"event_mine_setting");

		Intent intent = new Intent(fragment.getActivity(), Setting.class);
		// Starting through the fragment routes the result to the fragment's own onActivityResult.
		fragment.startActivityForResult(intent, 88);

	}

}
