/*
 * Makes a LinearLayout visible once an animation ends, so the layout keeps its earlier visibility
 * while the animation is running.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class AnimationVisibilityListener
  implements Animation.AnimationListener
{

    AnimationVisibilityListener(ObjectList objectfragment, LinearLayout linearlayout)
    {
        list = objectfragment;
        layout = linearlayout;
    }

    ObjectList list;
    LinearLayout layout;
    public void onAnimationStart(Animation animation)
    {
    }

    /**
     * Start and repeat events are ignored; only the end of the animation changes anything.
     */
    public void onAnimationEnd(Animation animation)
    {
        layout.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }
}
