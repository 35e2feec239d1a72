package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowMoreDialogClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ShowMoreDialogClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);

		// The dialog is not shown until the detail has loaded.
		if(entityShow.detail != null)
		{
			entityShow.showMoreDialog();
		}
	}
}
