package com.quanorel.ingage.app.activity.chart.views;

class OverviewAnimator implements Runnable {
    final OverviewChart view;

    OverviewAnimator(OverviewChart view) {
        this.view = view;
    }

    @Override
    public void run() {
        // advance one step and reschedule itself
        float step = view.computeSteps((float) view.total);
        if (view.progress < step)
            view.progress++;
        view.setProgress(view.progress);
        view.handler.postDelayed(view.animationRunnable, (int) (500.f / step));
    }
}
