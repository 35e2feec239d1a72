/*
 * A LinearLayout using the same percent scheme. Inflated children get params with percent info,
 * and the helper adjusts them before each measure. The measure is repeated when the helper reports
 * true, and the params are restored after each layout.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
   private PercentLayoutHelper helper = new PercentLayoutHelper(this);

   /**
    * Only this constructor is declared, so code that builds the layout must pass an AttributeSet.
    */
   public PercentLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.helper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // A true result means the first measure came out too small, so it is repeated with the same
      // specs.
      if(this.helper.handleMeasuredStateTooSmall()) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Without this restore, the next measure would start from already adjusted sizes.
      this.helper.restoreOriginalParams();
   }

   @Override
   public PercentLinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
      return new PercentLinearLayout.LayoutParams(this.getContext(), attrs);
   }

   /**
    * Params made with the size or copy constructors leave percentInfo null, so
    * getPercentLayoutInfo returns null for them.
    */
   public static class LayoutParams extends android.widget.LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
      private PercentLayoutHelper.PercentLayoutInfo percentInfo;

      public LayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
         this.percentInfo = PercentLayoutHelper.createPercentLayoutInfo(context, attrs);
      }

      @Override
      public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
         return this.percentInfo;
      }

      @Override
      protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
         // Lets the helper read layout_width and layout_height, avoiding the platform default that
         // throws when one is absent.
         PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
      }

      public LayoutParams(int width, int height) {
         super(width, height);
      }

      public LayoutParams(ViewGroup.LayoutParams source) {
         super(source);
      }

      public LayoutParams(ViewGroup.MarginLayoutParams source) {
         super(source);
      }
   }
}
