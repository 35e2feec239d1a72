/*
 * Closes SelectEntityTypes without setting a result, so the caller gets the default canceled
 * result and no ids.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityTypesFinishClickListener implements View.OnClickListener
{
	final SelectEntityTypes selectTypes;

	EntityTypesFinishClickListener(final SelectEntityTypes selectTypes)
	{
		this.selectTypes = selectTypes;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		selectTypes.finish();
	}
}
