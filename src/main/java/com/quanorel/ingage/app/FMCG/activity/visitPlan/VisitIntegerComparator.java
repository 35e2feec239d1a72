/*
 * Sorts weekday Integers in ascending order by widening each to Long. A null element throws
 * NullPointerException when it is unboxed.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import java.util.Comparator;

class VisitIntegerComparator implements Comparator<Integer> {

	final VisitPlanCreate owner;

	VisitIntegerComparator(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Integer weekday1, Integer weekday2) {
		return Long.valueOf(weekday1).compareTo(Long.valueOf(weekday2));
	}
}
