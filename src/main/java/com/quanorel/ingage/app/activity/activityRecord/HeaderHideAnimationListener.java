/*
 * Hides the type scroll panel and the time-and-type layout only when the hide animation ends, so
 * both stay on screen while they animate away. Start and repeat events do nothing.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;
import android.view.animation.Animation;

class HeaderHideAnimationListener implements Animation.AnimationListener {
    final ActivityList activityList;

    HeaderHideAnimationListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activityList.typeScroll.setVisibility(View.GONE);
        this.activityList.timeAndTypeLayout.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
