/*
 * Sorts order Integers in ascending order by widening each to Long. A null element throws
 * NullPointerException when it is unboxed.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import java.util.Comparator;

class VisitIntegerOrderComparator implements Comparator<Integer> {

	final VisitPlanCreate owner;

	VisitIntegerOrderComparator(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Integer order1, Integer order2) {
		return Long.valueOf(order1).compareTo(Long.valueOf(order2));
	}
}
