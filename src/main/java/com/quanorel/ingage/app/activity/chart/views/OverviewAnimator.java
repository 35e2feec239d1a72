/*
 * Steps the OverviewChart needle one unit toward the angle for currentValue, applies it, and posts
 * refreshTask again after 500 divided by that target angle, in milliseconds.
 */
package com.quanorel.ingage.app.activity.chart.views;

class OverviewAnimator implements Runnable {
    final OverviewChart view;

    OverviewAnimator(OverviewChart view) {
        this.view = view;
    }

    @Override
    public void run() {
        // advance one step and reschedule itself
        float step = view.valueToAngle((float) view.currentValue);
        if (view.needleAngle < step)
            view.needleAngle++;
        view.setNeedleAngle(view.needleAngle);
        view.handler.postDelayed(view.refreshTask, (int) (500.f / step));
    }
}
