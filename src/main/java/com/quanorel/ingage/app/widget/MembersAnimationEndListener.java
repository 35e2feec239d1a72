/*
 * Sets its MembersLayout to GONE once the animation ends, so the layout gives up its space only
 * after the animation has finished playing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.animation.Animation;

class MembersAnimationEndListener implements Animation.AnimationListener {
    final MembersLayout membersLayout;

    MembersAnimationEndListener(MembersLayout paramMembersLayout) {
        this.membersLayout = paramMembersLayout;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        this.membersLayout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
