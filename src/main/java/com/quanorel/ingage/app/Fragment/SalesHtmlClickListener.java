/*
 * Opens the sales HTML tools screen from the profile tab after logging "event_mine_sales_html".
 * The launch intent carries no extras.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.html.SalesHtmlActivity;

class SalesHtmlClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	SalesHtmlClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(fragment.getActivity(), "event_mine_sales_html");
		Intent intent = new Intent(fragment.getActivity(),
				SalesHtmlActivity.class);
		fragment.startActivity(intent);

	}

}
