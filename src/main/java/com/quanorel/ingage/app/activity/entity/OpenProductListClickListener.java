package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenProductListClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	OpenProductListClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing before opening the product list.
		NBSEventTrace.onClickEvent(view);
		entityShow.openProductList();
	}
}
