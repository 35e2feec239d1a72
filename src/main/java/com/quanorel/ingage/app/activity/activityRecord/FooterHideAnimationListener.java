package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;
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
        // Hiding at the end, not the start, keeps the views visible while they
        // animate out.
        this.activityList.activityTimeLayout.setVisibility(View.GONE);
        this.activityList.timeAndTypeLayout.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
