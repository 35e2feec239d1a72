/*
 * Touch handler for one list row that turns horizontal swipes into showing or hiding its action
 * buttons and short taps into a content click. A press records downX and downY, moves decide
 * whether the list may scroll, and release or cancel compares the end point with the press to pick
 * the swipe-left, swipe-right or tap branch. The title's showActions flag is the shared state: it
 * is set before each animation starts, and the animation listeners lay out the actions from it
 * when the animation ends. Nothing is handled unless the adapter's list state is 0.
 */
package com.quanorel.ingage.app.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SwipeTouchListener implements View.OnTouchListener {
   final EntityLayoutWithActions layout;
   
   SwipeTouchListener(EntityLayoutWithActions entityLayoutWithActions, ListStateAdapter listStateAdapter, ManualListView manualListView, ArrayList arrayList, JsonElementTitle jsonElementTitle) {
      this.layout = entityLayoutWithActions;
      this.adapter = listStateAdapter;
      this.listView = manualListView;
      this.actions = arrayList;
      this.title = jsonElementTitle;
      this.downX = -1;
      this.downY = -1;
   }

   final ListStateAdapter adapter;
   final ManualListView listView;
   final ArrayList actions;
   final JsonElementTitle title;
   int downX;
   int downY;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean handled = false;
      NBSEventTrace.onTouchEvent(view, event);
      // Pixel width of one action button; the slide distance is this width times the action count.
      int actionWidth = this.layout.getContext().getResources().getDimensionPixelSize(R.dimen.dp_65);
      this.layout.getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
      if(this.adapter.getListState() == 0) {
         // downX and downY stay -1 until a press is seen.
         if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = (int)event.getX();
            this.downY = (int)event.getY();
         } else {
            // Horizontal means dx exceeds 1.5 × dy, so 40 px across with
            // 25 down qualifies.
            if(event.getAction() == MotionEvent.ACTION_MOVE) {
               if(this.layout.actionsEnabled) {
                  int x = (int)event.getX();
                  int y = (int)event.getY();
                  // Rows are tinted while moved and reset to white on release.
                  view.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
                  // A mostly horizontal move keeps the list from scrolling
                  if(this.downX > 0 && this.downY > 0 && Math.abs(x - this.downX) > Math.abs(y - this.downY) * 3 / 2 && this.listView != null) {
                     // Blocking the list's touch handling lets the row keep the gesture instead of
                     // the list scrolling.
                     this.listView.touchEnabled = false;
                     return true;
                  }

                  // A vertical move hands scrolling back to the list.
                  this.listView.touchEnabled = true;
               }

               // handled is still false here, so move events are consumed only by the horizontal
               // branch above.
               return handled;
            }

            if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
               // -1 is the colour int of opaque white.
               view.setBackgroundColor(-1);
               if(this.listView != null) {
                  this.listView.touchEnabled = true;
               }

               int x = (int)event.getX();
               int y = (int)event.getY();
               // With a threshold of 40 px, a release 50 px right of the press is a right swipe;
               // rows without actions never swipe.
               if(x - this.downX > this.layout.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20) && this.actions.size() > 0) {
                  // Swipe right: hide the actions
                  if(!this.layout.actionsEnabled) {
                     // Returning false with actions disabled means this release is not consumed.
                     return handled;
                  }

                  if(this.title.showActions) {
                     this.title.showActions = false;
                     // Slides from its place to the full action width: 3 actions at 130 px move
                     // 390 px to the right.
                     TranslateAnimation animation = new TranslateAnimation(0.0F, this.actions.size() * actionWidth, 0.0F, 0.0F);
                     animation.setAnimationListener(new ActionsAnimationEndListener(this));
                     animation.setDuration(200L);
                     this.layout.actionsLayout.startAnimation(animation);
                  }
               } else if(this.downX - x > this.layout.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20) && this.actions.size() > 0) {
                  // Swipe left: show the actions
                  if(!this.layout.actionsEnabled) {
                     return handled;
                  }

                  // Stored as false under a key per user id on every left swipe, even when the
                  // actions are already shown.
                  AppContext.getInstance().getPreferences().edit().putBoolean("newLeadLeftSlide_" + UserPrefs.loadUser().getUid(), false).commit();
                  if(ObjectList.sharedImage != null) {
                     ObjectList.sharedImage.setVisibility(View.GONE);
                  }

                  if(this.title.showActions) {
                     // Already open, so there is nothing to animate, and the release is not
                     // consumed.
                     return handled;
                  }

                  this.title.showActions = true;
                  // Actions are laid out before the slide so they are present to animate in from
                  // the right.
                  this.layout.layoutActions(this.title.showActions);
                  TranslateAnimation animation = new TranslateAnimation(this.actions.size() * actionWidth, 0.0F, 0.0F, 0.0F);
                  // When the slide ends, SlideOutAnimationListener closes the other rows' actions.
                  animation.setAnimationListener(new SlideOutAnimationListener(this, actionWidth));
                  animation.setDuration(200L);
                  this.layout.actionsLayout.startAnimation(animation);
               } else if(event.getAction() != MotionEvent.ACTION_CANCEL && y > 0 && y < view.getHeight()
                     && Math.abs(x - this.downX) < this.layout.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)) {
                  // Tap: close any open actions, then pass the click on
                  for(int i = 0; i < this.listView.getChildCount(); ++i) {
                     View child = this.listView.getChildAt(i);
                     if(child.getTag() != null && child.getTag() instanceof EntityItemViewHolder) {
                        EntityItemViewHolder holder = (EntityItemViewHolder)child.getTag();
                        JsonElementTitle item = holder.item;
                        if(item != null && item.showActions) {
                           item.showActions = false;
                           TranslateAnimation animation = new TranslateAnimation(0.0F, this.actions.size() * actionWidth, 0.0F, 0.0F);
                           animation.setAnimationListener(new TappedItemActionsCloseListener(this, holder, item));
                           animation.setDuration(200L);
                           holder.entityLayout.actionsLayout.startAnimation(animation);
                        }
                     }
                  }

                  if(this.layout.contentClickListener != null) {
                     // The click goes to the layout's listener with the layout as the view.
                     this.layout.contentClickListener.onClick(this.layout);
                  }
               }
            }
         }

         // Presses and releases reach here and are consumed, as are other action types.
         handled = true;
      }

      return handled;
   }
}
