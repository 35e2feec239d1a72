/*
 * Closes the case dialog when its close button is tapped. The content area shrinks from full size
 * to zero about its centre over 300 ms. Only when that ends does DialogCloseAnimationListener hide
 * the dialog, so the shrink stays visible.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCloseClickListener implements View.OnClickListener {
    final FmcgHomeFragment home;
    final LinearLayout layout;

    DialogCloseClickListener(FmcgHomeFragment home, LinearLayout layout) {
        this.home = home;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        layout.startAnimation(scale);
        scale.setAnimationListener(new DialogCloseAnimationListener(this));
    }
}
