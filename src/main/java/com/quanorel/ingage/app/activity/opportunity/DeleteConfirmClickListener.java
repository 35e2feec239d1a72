package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmClickListener implements View.OnClickListener
{
	final DeleteClickListener parent;

	DeleteConfirmClickListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Deletes by the id in objectTitle. The two trailing arguments are null.
		parent.main.deleteOpportunity(parent.main.objectTitle.id, null, null);
	}
}
