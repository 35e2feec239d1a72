/*
 * Deferred setup for VisitPlanCreate. It finds a VisitSelectMonthView in daySelect's viewPager by
 * a fixed id, hands it to daySelect, then loads visit counts for owner.today.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.VisitSelectMonthView;

class VisitPlanInitRunnable implements Runnable {

	final VisitPlanCreate owner;

	VisitPlanInitRunnable(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.daySelect
				.setMonthView((VisitSelectMonthView) owner.daySelect.viewPager
						.findViewById(1073741823));
		owner.loadVisitCount(owner.today);
	}

}
