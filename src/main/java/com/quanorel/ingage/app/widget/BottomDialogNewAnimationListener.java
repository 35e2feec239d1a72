/*
 * Once the dialog's animation ends, passes 8 (the value of View.GONE) to the dialog's
 * applyVisibility; the start and repeat callbacks do nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.animation.Animation;

class BottomDialogNewAnimationListener implements Animation.AnimationListener {
    final BottomDialogNew dialog;

    BottomDialogNewAnimationListener(BottomDialogNew dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs only after the animation's last frame, not when it starts.
        this.dialog.applyVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
