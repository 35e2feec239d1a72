/*
 * A FrameLayout whose children can take sizes from percentage attributes. Child params created
 * from XML carry percent info parsed by PercentLayoutHelper. Each measure pass first lets the
 * helper adjust the children from the parent's specs. Each layout pass ends by asking the helper
 * to restore the original params, so the next measure begins from the values the children were
 * inflated with.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {
   private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

   public PercentFrameLayout(Context context) {
      super(context);
   }

   public PercentFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public PercentFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
      // Returning this LayoutParams type is what gives inflated children the percent info the
      // helper reads.
      return new PercentFrameLayout.LayoutParams(this.getContext(), attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // When the helper reports true, measuring runs again with the same specs so its changes take
      // effect.
      if(this.mHelper.handleMeasuredStateTooSmall()) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Restoring after layout keeps adjustments from piling up across passes.
      this.mHelper.restoreOriginalParams();
   }

   /**
    * Only the XML constructor and the copy from another PercentFrameLayout.LayoutParams set
    * percent info; the other constructors leave it null.
    */
   public static class LayoutParams extends FrameLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
      private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

      public LayoutParams(Context c, AttributeSet attrs) {
         super(c, attrs);
         this.mPercentLayoutInfo = PercentLayoutHelper.createPercentLayoutInfo(c, attrs);
      }

      public LayoutParams(int width, int height) {
         super(width, height);
      }

      public LayoutParams(int width, int height, int gravity) {
         super(width, height, gravity);
      }

      public LayoutParams(ViewGroup.LayoutParams source) {
         super(source);
      }

      public LayoutParams(ViewGroup.MarginLayoutParams source) {
         super(source);
      }

      public LayoutParams(FrameLayout.LayoutParams source) {
         super((ViewGroup.MarginLayoutParams) source);
         // The margin-based super call does not carry gravity, so it is copied here.
         this.gravity = source.gravity;
      }

      public LayoutParams(PercentFrameLayout.LayoutParams source) {
         this((FrameLayout.LayoutParams)source);
         // The percent info object is shared with the source, not duplicated.
         this.mPercentLayoutInfo = source.mPercentLayoutInfo;
      }

      @Override
      public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
         return this.mPercentLayoutInfo;
      }

      @Override
      protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
         // Width and height are read through the helper instead of the platform default, which
         // throws when either attribute is missing.
         PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
      }
   }
}
