/*
 * Shrinks the given layout to nothing around its own centre over 300 ms when clicked.
 * HideAnimationListener then sets the fragment's popup layout to GONE once the animation ends.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScaleClickListener
    implements android.view.View.OnClickListener
{

    final HomeFragment fragment;
    final LinearLayout layout;

    ScaleClickListener(HomeFragment homefragment, LinearLayout linearlayout)
    {
        fragment = homefragment;
        layout = linearlayout;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5F on each axis places the pivot at the
        // view's centre.
        ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        scaleanimation.setDuration(300L);
        layout.startAnimation(scaleanimation);
        scaleanimation.setAnimationListener(new HideAnimationListener(this));
    }
}
