/*
 * Finishes hiding an IosFilterLayout when its animation ends. It calls hideNow(4) on the layout,
 * makes the layout's parent View invisible and then notifies any dismiss listener, so the listener
 * runs only after both steps.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.animation.Animation;

class FilterAnimationEndListener implements Animation.AnimationListener {
    final IosFilterLayout layout;

    FilterAnimationEndListener(IosFilterLayout paramIosFilterLayout) {
        this.layout = paramIosFilterLayout;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        this.layout.hideNow(4);
        ((View) this.layout.getParent()).setVisibility(View.INVISIBLE);
        // The dismiss listener is optional; when it is null the notification is skipped.
        if (this.layout.dismissListener != null)
            this.layout.dismissListener.onDismiss();
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
