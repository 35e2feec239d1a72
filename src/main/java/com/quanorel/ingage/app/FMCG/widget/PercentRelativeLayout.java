/*
 * A RelativeLayout using the same percent scheme. XML-inflated children receive params holding
 * percent info. The helper adjusts them from the parent's specs before each measure, and a second
 * measure runs when it reports true. The originals are restored after each layout, so every
 * measure starts from inflated values.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
   private final PercentLayoutHelper helper = new PercentLayoutHelper(this);

   public PercentRelativeLayout(Context context) {
      super(context);
   }

   public PercentRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
      // Inflated children receive this type, which is how the helper finds their percent info.
      return new PercentRelativeLayout.LayoutParams(this.getContext(), attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.helper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The repeated measure uses the same specs and applies whatever the helper changed.
      if(this.helper.handleMeasuredStateTooSmall()) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Restoring here keeps each measure pass starting from the inflated values.
      this.helper.restoreOriginalParams();
   }

   /**
    * Only the XML constructor fills percentInfo; size and copy constructors leave it null.
    */
   public static class LayoutParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
      private PercentLayoutHelper.PercentLayoutInfo percentInfo;

      public LayoutParams(Context c, AttributeSet attrs) {
         super(c, attrs);
         this.percentInfo = PercentLayoutHelper.createPercentLayoutInfo(c, attrs);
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

      @Override
      public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
         return this.percentInfo;
      }

      @Override
      protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
         // Width and height go through the helper instead of the platform reader, which throws if
         // either attribute is missing.
         PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
      }
   }
}
