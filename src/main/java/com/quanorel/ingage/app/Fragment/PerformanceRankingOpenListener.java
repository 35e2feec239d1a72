/*
 * Opens the full ranking screen when the outer area of the horizontal ranking is clicked. It
 * starts NewTrendRaning with type 20004 and the ranking title taken from the app's strings, using
 * the ViewPerformance's context to start the activity.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.newperformance.NewRaningHorizontal;
import com.quanorel.ingage.app.activity.newperformance.NewTrendRaning;
import com.quanorel.ingage.app.util.LabelUtils;

class PerformanceRankingOpenListener implements NewRaningHorizontal.OuterClickListener {
    final ViewPerformance performance;

    PerformanceRankingOpenListener(ViewPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onOuterClick() {
        Intent intent = new Intent(performance.getContext(), NewTrendRaning.class);
        intent.putExtra("type", 20004);
        intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.new_performence_rang));
        performance.getContext().startActivity(intent);
    }
}
