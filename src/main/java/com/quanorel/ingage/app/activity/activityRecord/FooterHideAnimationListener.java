package com.quanorel.ingage.app.activity.activityRecord;

import android.view.animation.Animation;

/**
 * Hides the time layout and its container once the hide animation finishes.
 */
class FooterHideAnimationListener implements Animation.AnimationListener {
    final ActivityList activityList;

    FooterHideAnimationListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE. Hiding at the end, not the start, keeps the views visible while they
        // animate out.
        this.activityList.activityTimeLayout.setVisibility(8);
        this.activityList.timeAndTypeLayout.setVisibility(8);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
