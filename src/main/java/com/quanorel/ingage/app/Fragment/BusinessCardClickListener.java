/*
 * Handles a tap on the profile screen's business-card row. It records a "businessCard" analytics
 * event and then opens the business card list, using the owning ProfileFragment's activity as the
 * launch context.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardList;

class BusinessCardClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	BusinessCardClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(fragment.getActivity(), "businessCard");
		Intent intent = new Intent(fragment.getActivity(),
				BusinessCardList.class);
		fragment.startActivity(intent);
	}
}
