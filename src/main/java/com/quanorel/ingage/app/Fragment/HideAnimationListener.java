/*
 * Hides the parent fragment's popup layout once a scale animation ends, so the popup stays gone
 * instead of returning to full size, because a view animation does not change visibility by
 * itself.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final ScaleClickListener parent;

    HideAnimationListener(ScaleClickListener scaleclicklistener)
    {
        parent = scaleclicklistener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        parent.fragment.popupLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
