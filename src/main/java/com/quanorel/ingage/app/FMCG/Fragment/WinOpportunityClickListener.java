/*
 * Opens the win-opportunity list when the given layout is tapped. The request goes through the
 * fragment with code 41, so the result returns to the fragment's onActivityResult. The layout then
 * shrinks to nothing over 300 ms, and HideOnEndListener hides caseDialog when the shrink ends.
 * Nothing happens when the fragment has no activity.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.WinOpportunityList;

class WinOpportunityClickListener implements View.OnClickListener {
    final FmcgHomeFragment owner;
    final LinearLayout layout;

    WinOpportunityClickListener(FmcgHomeFragment fmcgHomeFragment, LinearLayout linearlayout) {
        owner = fmcgHomeFragment;
        layout = linearlayout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity activity = owner.getActivity();

        if (activity != null) {
            Intent intent = new Intent(activity, WinOpportunityList.class);
            owner.startActivityForResult(intent, 41);
            ScaleAnimation animation;
            // Both axes scale from 1 to 0 with the pivot at half the view's width and height, so
            // the layout collapses toward its middle.
            animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            layout.startAnimation(animation);

            animation.setAnimationListener(new HideOnEndListener(this));
        }
    }
}
