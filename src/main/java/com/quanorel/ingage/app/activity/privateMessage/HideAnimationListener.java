/*
 * Animation listener that sets the given view to GONE only when the animation ends, so the view
 * stays visible while it animates out; start and repeat callbacks do nothing.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final PMDetail detail;
    final View view;

    HideAnimationListener(PMDetail pmDetail, View addPicturePart) {
        detail = pmDetail;
        view = addPicturePart;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
