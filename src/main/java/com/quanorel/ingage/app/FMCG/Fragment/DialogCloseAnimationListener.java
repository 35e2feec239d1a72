/*
 * Finishes closing the case dialog. When the shrink animation started by DialogCloseClickListener
 * ends, the whole caseDialog is set to GONE, reached through that listener's home fragment.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.view.animation.Animation;

class DialogCloseAnimationListener implements Animation.AnimationListener {
    final DialogCloseClickListener dialogCloser;

    DialogCloseAnimationListener(DialogCloseClickListener dialogCloser) {
        this.dialogCloser = dialogCloser;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialogCloser.home.caseDialog.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
