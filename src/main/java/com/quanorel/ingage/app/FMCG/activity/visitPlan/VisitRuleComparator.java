/*
 * Sorts visit rule numbers in ascending order for VisitPlanDetail.bindDetail. Each element is cast
 * to Integer, so any other type in the list throws ClassCastException.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import java.util.Comparator;

class VisitRuleComparator implements Comparator {

    final VisitPlanDetail detail;

    VisitRuleComparator(VisitPlanDetail detail) {
        this.detail = detail;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareIntegers((Integer) obj1, (Integer) obj2);
    }

    public int compareIntegers(Integer value1, Integer value2) {
        // Widening to Long compares by numeric value.
        return Long.valueOf(value1).compareTo(Long.valueOf(value2));
    }

}
