/*
 * Fling handler for DragAndDropListView that, during a drag, removes the dragged item when the
 * fling is fast, heads right and ends near the right edge.
 */
package com.quanorel.ingage.app.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
   final DragAndDropListView listView;
   
   FlingGestureListener(DragAndDropListView dragAndDropListView) {
      this.listView = dragAndDropListView;
   }

   @Override
   public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
      // Any fling during a drag is consumed, whether or not it removes the item; with no drag the
      // fling is passed on.
      boolean handled = true;
      if(this.listView.dragView != null) {
         // A fast fling to the right ending in the right third removes the dragged item
         if(velocityX > 1000.0F) {
            Rect rect = this.listView.tempRect;
            this.listView.dragView.getDrawingRect(rect);
            // Integer math: a drawing rect with right edge 900 puts the cutoff at 600.
            if(up.getX() > rect.right * 2 / 3) {
               // The remove callback gets dragPosition before finishDrag(true) runs.
               this.listView.stopDragging();
               this.listView.removeListener.onRemove(this.listView.dragPosition);
               this.listView.finishDrag(true);
            }
         }
      } else {
         handled = false;
      }

      return handled;
   }
}
