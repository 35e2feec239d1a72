/*
 * Scan option of the contact dialog: opens contact creation with true, where the manual-input
 * option passes false.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanCardOptionListener implements View.OnClickListener
{
	final ScanCardClickListener parent;

	ScanCardOptionListener(ScanCardClickListener parent_)
	{
		parent = parent_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		parent.entityShow.openContactCreate(true);
	}
}
