/*
 * Orders chart points by close date, comparing each closeDate by its string form.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityPoint;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Comparator;

class DateComparator implements Comparator {

    final PerformancePointChart chart;

    DateComparator(PerformancePointChart chart) {
        this.chart = chart;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareCloseDate((JsonElementTitle) o1, (JsonElementTitle) o2);
    }

    public int compareCloseDate(JsonElementTitle title1, JsonElementTitle title2) {
        // Both arguments must be JsonChartEntityPoint; any other title throws ClassCastException.
        JsonChartEntityPoint temJsonSchedule1 = (JsonChartEntityPoint) title1;
        JsonChartEntityPoint temJsonSchedule2 = (JsonChartEntityPoint) title2;
        String random1 = temJsonSchedule1.closeDate + "";
        String random2 = temJsonSchedule2.closeDate + "";
        // The comparison is lexical on the strings. With numeric close dates of equal digit count,
        // this matches numeric order; for example, 1700 sorts before 1800.
        return random1.compareTo(random2);
    }
}
