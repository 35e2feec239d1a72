/*
 * Runs once the swiped row's actions have finished sliding in, and closes every other visible row
 * whose actions are open, so among the visible rows only the swiped one keeps them open.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SlideOutAnimationListener implements Animation.AnimationListener {
   final SwipeTouchListener touchListener;
   
   SlideOutAnimationListener(SwipeTouchListener swipeTouchListener, int actionWidth) {
      this.touchListener = swipeTouchListener;
      this.actionWidth = actionWidth;
   }

   /**
    * Pixel width of one action, used to size the closing slide.
    */
   final int actionWidth;

   @Override
   public void onAnimationEnd(Animation animation) {
      // Close the actions of every other item
      for(int i = 0; i < this.touchListener.listView.getChildCount(); ++i) {
         View child = this.touchListener.listView.getChildAt(i);
         // Rows without an EntityItemViewHolder tag are skipped.
         if(child.getTag() != null && child.getTag() instanceof EntityItemViewHolder) {
            EntityItemViewHolder holder = (EntityItemViewHolder)child.getTag();
            JsonElementTitle item = holder.item;
            // Rows are matched by id against the swiped row's title; rows already closed are left
            // untouched.
            if(this.touchListener.title.id != item.id && item.showActions) {
               item.showActions = false;
               // The slide distance uses the swiped row's action count: 3 actions at 130 px move
               // 390 px to the right.
               TranslateAnimation closeAnimation = new TranslateAnimation(0.0F, this.actionWidth * this.touchListener.actions.size(), 0.0F, 0.0F);
               closeAnimation.setAnimationListener(new SiblingActionsCloseListener(this, holder, item));
               closeAnimation.setDuration(200L);
               holder.entityLayout.actionsLayout.startAnimation(closeAnimation);
            }
         }
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {}

   @Override
   public void onAnimationStart(Animation animation) {}
}
