/*
 * Manual-input option of the contact dialog: calls openContactCreate with false, where the scan
 * option passes true.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputCardOptionListener implements View.OnClickListener
{
	final ScanCardClickListener parent;

	InputCardOptionListener(ScanCardClickListener parent_)
	{
		parent = parent_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		parent.entityShow.openContactCreate(false);
	}
}
