/*
 * Handles a tap on the edit-member button. It traces the click, logs the event_order_edit_member
 * analytics event, and asks the owning order screen to open team members.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class EditMemberButtonClickListener implements View.OnClickListener{
	final OrderMain owner;

	EditMemberButtonClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(owner, "event_order_edit_member");
		owner.openTeamMembers();
	}

}
