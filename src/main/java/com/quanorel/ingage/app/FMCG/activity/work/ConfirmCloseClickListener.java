/*
 * Close button handler for the visit work list; it finishes the activity with RESULT_OK, which the
 * calling activity receives in onActivityResult.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 设置返回结果并关闭页面的按钮事件
 */
class ConfirmCloseClickListener implements View.OnClickListener
{
	final VisitWorkList activity;

	ConfirmCloseClickListener(VisitWorkList activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{

		NBSEventTrace.onClickEvent(v);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
