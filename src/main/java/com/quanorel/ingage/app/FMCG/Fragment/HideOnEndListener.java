/*
 * Animation listener used by WinOpportunityClickListener: when the shrink ends it sets the home
 * fragment's caseDialog to GONE, reaching it through the click listener's owner field; start and
 * repeat are ignored.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {
    final WinOpportunityClickListener owner;
    HideOnEndListener(WinOpportunityClickListener winOpportunityClickListener) {
        owner = winOpportunityClickListener;
    }
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                owner.owner.caseDialog.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }
