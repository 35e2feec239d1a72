/*
 * Animation callback that, when a row's hide animation ends, lays out the row's actions again from
 * its showActions flag; start and repeat events are ignored.
 */
package com.quanorel.ingage.app.widget;

import android.view.animation.Animation;

class ActionsAnimationEndListener implements Animation.AnimationListener {
   final SwipeTouchListener touchListener;
   
   ActionsAnimationEndListener(SwipeTouchListener swipeTouchListener) {
      this.touchListener = swipeTouchListener;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // The flag was already cleared before the animation began.
      this.touchListener.layout.layoutActions(this.touchListener.title.showActions);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {}

   @Override
   public void onAnimationStart(Animation animation) {}
}
