/*
 * Receives per-day visit counts for VisitPlanCreate. When the result is OK and a month view was
 * given at construction, it passes the reply's items to that view.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonCountByDay;
import com.quanorel.ingage.app.widget.calendar.VisitSelectMonthView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitPlanDayCountTask extends ResultHandler {

	final VisitPlanCreate owner;

	/**
	 * This may be null, in which case an OK reply is simply ignored.
	 */
	final VisitSelectMonthView monthView;

	VisitPlanDayCountTask(VisitPlanCreate owner, Context context,
			VisitSelectMonthView monthView) {
		super(context);
		this.owner = owner;
		this.monthView = monthView;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCountByDay jcd = (JsonCountByDay) result;
		if (jcd.isResultOk()) {
			if (monthView != null) {
				monthView.loadDates(jcd.getItems());
			}
		}
	}

	/**
	 * A failed request leaves the month view unchanged.
	 */
	@Override
	protected void onErrorHandled() {

	}

}
