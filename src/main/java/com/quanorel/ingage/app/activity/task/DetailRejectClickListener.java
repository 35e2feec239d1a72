/*
 * Reject click handler that records the tap, shows the reject dialog and then makes the comment
 * footer visible behind it.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailRejectClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	DetailRejectClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.showRejectDialog();
		detail.footerLayout.setVisibility(View.VISIBLE);
	}
}
