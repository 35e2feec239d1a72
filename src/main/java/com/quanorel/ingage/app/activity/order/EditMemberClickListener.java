/*
 * Does the same as the edit-member button listener: it traces the click, logs
 * event_order_edit_member under the same name, and calls openTeamMembers on the order screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class EditMemberClickListener implements View.OnClickListener{
	final OrderMain owner;

	EditMemberClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(owner, "event_order_edit_member");
		owner.openTeamMembers();
	}

}
