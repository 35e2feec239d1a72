/*
 * Click handler on the visit work list that opens the visit-plan creation screen.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;

/**
 * 添加拜访计划按钮的点击事件
 */
class AddVisitPlanClickListener implements View.OnClickListener
{
	final VisitWorkList activity;

	AddVisitPlanClickListener(VisitWorkList activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{

		NBSEventTrace.onClickEvent(v);
		// 跳转到计划新增界面
		Intent intent = new Intent(activity, VisitPlanCreate.class);
		// Passes the moment of the click as the time extra; the new screen's result comes back to
		// the activity's onActivityResult with request code 4.
		intent.putExtra("time", System.currentTimeMillis());
		activity.startActivityForResult(intent, 4);
	}
}
