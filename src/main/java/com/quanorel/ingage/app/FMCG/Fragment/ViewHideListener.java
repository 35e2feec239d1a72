/*
 * Animation listener for the account fragment: when the hide animation ends it sets sortHolder to
 * GONE and passes GONE to siftConditionsLayout.applyVisibility, so both vanish only after the
 * animation; start and repeat do nothing.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.view.animation.Animation;

class ViewHideListener implements Animation.AnimationListener{
    final AccountFragment owner;

    ViewHideListener(AccountFragment fragment) {
        owner = fragment;
    }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            owner.sortHolder.setVisibility(View.GONE);
            owner.siftConditionsLayout.applyVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
