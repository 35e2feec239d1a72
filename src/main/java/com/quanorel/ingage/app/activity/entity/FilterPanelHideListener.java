/*
 * Listens to the filter panel's hide animation. When the animation ends it sets the sort area, the
 * sort-and-screen scroll and the screen area to GONE; start and repeat are ignored.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.animation.Animation;

class FilterPanelHideListener implements Animation.AnimationListener {
    final ObjectList entityList;

    FilterPanelHideListener(ObjectList entityList) {
        this.entityList = entityList;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The views are hidden only at the end, so they stay visible while the animation plays.
        entityList.sortArea.setVisibility(View.GONE);
        entityList.sortAndScreenScroll.setVisibility(View.GONE);
        entityList.screenArea.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
