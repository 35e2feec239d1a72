/*
 * Snaps ConditionChooseView to the tab whose center lies nearest the view's center, records that
 * tab's index in selectedIndex and smooth-scrolls so the tab is centered.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.RelativeLayout;

class ScrollToSelectedRunnable implements Runnable {
   final ConditionChooseView chooseView;
   
   ScrollToSelectedRunnable(ConditionChooseView conditionChooseView) {
      this.chooseView = conditionChooseView;
   }

   @Override
   public void run() {
      this.chooseView.centerX = this.chooseView.getWidth() / 2;
      // -1 means no tab has been measured yet, so the first tab is always taken as closest.
      int minDistance = -1;
      RelativeLayout.LayoutParams closestParams = null;

      // Find the tab whose center is closest to the view's center
      for(int index = 0; index < this.chooseView.tabViews.size(); index++) {
         View tab = this.chooseView.tabViews.get(index);
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tab.getLayoutParams();
         // Tab's left edge on screen after the current scroll.
         int left = -this.chooseView.getScrollX() + params.leftMargin;
         int distance = Math.abs(params.width / 2 + left - this.chooseView.centerX);
         // A tie keeps the earlier tab; distance is reset so that minDistance below keeps the
         // smallest value seen.
         if(minDistance >= 0 && minDistance <= distance) {
            distance = minDistance;
         } else {
            closestParams = (RelativeLayout.LayoutParams)tab.getLayoutParams();
            this.chooseView.selectedIndex = index;
         }

         minDistance = distance;
      }

      if(closestParams != null || this.chooseView.tabViews.size() > 0) {
         // With centerX 200 and a 100 px tab, offset is 150, so the tab's left edge lands at 150.
         int offset = this.chooseView.centerX - closestParams.width / 2;
         this.chooseView.smoothScrollTo(closestParams.leftMargin - offset, 0);
      }

   }
}
