/*
 * When clicked, opens WinOpportunityList from the home fragment with request code 41. At the same
 * time it shrinks the given layout to nothing around its own centre over 300 ms.
 * ShrinkAnimationListener then hides the fragment's popup layout when that animation ends.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WinOpportunityClickListener
    implements android.view.View.OnClickListener
{

    final HomeFragment fragment;
    final LinearLayout layout;

    WinOpportunityClickListener(HomeFragment homefragment, LinearLayout linearlayout)
    {
        fragment = homefragment;
        layout = linearlayout;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        FragmentActivity fragmentactivity = fragment.getActivity();
        // With no attached activity, neither the screen nor the animation is started.
        if(fragmentactivity != null)
        {
            Intent intent = new Intent(fragmentactivity, WinOpportunityList.class);
            fragment.startActivityForResult(intent, 41);
            ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
            scaleanimation.setDuration(300L);
            layout.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ShrinkAnimationListener(this));
        }
    }
}
