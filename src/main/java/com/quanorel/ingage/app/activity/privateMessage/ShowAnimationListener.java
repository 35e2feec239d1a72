/*
 * Animation listener that makes the given view visible only when the animation ends; start and
 * repeat callbacks do nothing.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final PMDetail detail;
    final View view;

    ShowAnimationListener(PMDetail pmDetail, View addPicturePart) {
        detail = pmDetail;
        view = addPicturePart;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
