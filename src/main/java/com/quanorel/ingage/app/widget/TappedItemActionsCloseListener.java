/*
 * Animation callback for rows closed by a tap: when the slide ends, the row's actions are laid out
 * again from its showActions flag, which SwipeTouchListener clears before starting the slide.
 */
package com.quanorel.ingage.app.widget;

import android.view.animation.Animation;

import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class TappedItemActionsCloseListener implements Animation.AnimationListener {
   final SwipeTouchListener touchListener;
   
   TappedItemActionsCloseListener(SwipeTouchListener swipeTouchListener, EntityItemViewHolder entityItemViewHolder, JsonElementTitle jsonElementTitle) {
      this.touchListener = swipeTouchListener;
      this.holder = entityItemViewHolder;
      this.title = jsonElementTitle;
   }

   /**
    * Holder and item are those of the closing row, which may be a different row from the one
    * tapped.
    */
   final EntityItemViewHolder holder;
   final JsonElementTitle title;

   @Override
   public void onAnimationEnd(Animation animation) {
      EntityLayoutWithActions entityLayout = this.holder.entityLayout;
      boolean show = this.title.showActions;
      entityLayout.layoutActions(show);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {}

   @Override
   public void onAnimationStart(Animation animation) {}
}
