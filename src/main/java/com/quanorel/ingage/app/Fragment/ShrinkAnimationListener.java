/*
 * Finishes the win-opportunity popup: when the shrink animation started by
 * WinOpportunityClickListener ends, the fragment's popup layout is set to GONE so it does not snap
 * back to full size.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.view.animation.Animation;

class ShrinkAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final WinOpportunityClickListener parent;

    ShrinkAnimationListener(WinOpportunityClickListener winopportunityclicklistener)
    {
        parent = winopportunityclicklistener;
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
