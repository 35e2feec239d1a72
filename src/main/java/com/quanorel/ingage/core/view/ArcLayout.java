/*
 * Positions its children on an arc centred near the bottom-left corner, and animates them between
 * that centre and the arc when toggled. onMeasure derives the arc radius from the angle span, the
 * child count and the item size, and sizes every child to itemSize. onLayout then places each
 * child at an evenly spaced angle, at radius zero while collapsed. toggle builds one animation per
 * child from its current position toward the other state, then flips expanded. The child animated
 * last triggers clearChildAnimations, whose requestLayout applies the new state's positions.
 */
package com.quanorel.ingage.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.view.animation.PivotTranslateAnimation;

/**
 * Lays out its children on an arc around the bottom left corner and animates
 * them in and out when toggled.
 */
public class ArcLayout extends ViewGroup {

    /**
     * Inset of the arc centre from the left and bottom edges, also added to the measured size.
     */
    private static final int PADDING=20;
    /**
     * Lower bound for the radius: computeRadius never returns less than this.
     */
    private static final int DEFAULT_RADIUS=150;

    private int arcRadius;
    // space between two neighbouring items
    private int spacing= 5;
    /**
     * Counted twice, once per side, in the measured size.
     */
    private int edgePadding= 10;

    /**
     * Angles are in degrees with the screen's y axis pointing down, so 270 points straight up from
     * the centre and 360 points right.
     */
    public static final float DEFAULT_FROM_ANGLE =270.0f;
    public static final float DEFAULT_TO_ANGLE =360.0f;
    private float fromAngle;
    private float toAngle;
    /**
     * Edge length in pixels that every child is measured to; it stays 0 unless the XML attribute
     * or setItemSize sets it.
     */
    private int itemSize;

    /**
     * False means the children sit on the centre point; toggle flips it only after building the
     * animations.
     */
    private boolean expanded=false;

    public ArcLayout(Context context) {
        super(context);

        fromAngle= DEFAULT_FROM_ANGLE;
        toAngle= DEFAULT_TO_ANGLE;
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        fromAngle= DEFAULT_FROM_ANGLE;
        toAngle= DEFAULT_TO_ANGLE;

        // Without attributes the default angles stay and itemSize remains 0.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    AppResources.Styleable.arcLayout, 0, 0);

            fromAngle = a.getFloat(AppResources.Styleable.arcLayoutFromAngle, DEFAULT_FROM_ANGLE);
            toAngle = a.getFloat(AppResources.Styleable.arcLayoutToAngle, DEFAULT_TO_ANGLE);
            // Negative dimension values are clamped to 0.
            itemSize =
                    Math.max(a.getDimensionPixelSize(AppResources.Styleable.arcLayoutItemSize, 0), 0);

            a.recycle();
        }
    }

    // smallest radius at which neighbouring items do not overlap
    private static int computeRadius(float arcAngle, int childCount,int size,
                                     int spacing, int defaultRadius) {
        // With fewer than two items there is no gap between neighbours to keep, so the default
        // radius is used.
        if (childCount < 2) {
            return defaultRadius;
        }
        // This is half the angle between neighbours, so r = (size+spacing)/2 / sin(half-angle)
        // keeps neighbours apart. Example: 90 degrees over 4 children gives 15 degrees, and size
        // 100 with spacing 5 gives 105/2 = 52 (integer division). Then 52 / 0.2588 ≈ 200.9, which
        // becomes 200.
        float averageAngle=arcAngle/(childCount-1)/2;
        double minRadius = (size + spacing) / 2 / Math.sin(Math.toRadians(averageAngle));
        return Math.max((int)minRadius, defaultRadius);
    }

    // bounds of an item of the given size centered on the arc at the given angle
    private static Rect computeItemRect (int centerX,int centerY,
                                        int arcRadius, float angle, int size) {
        // Example: centre (20, 186), radius 150 and angle 270 put the item centre at about (20,
        // 36). The int casts truncate, so tiny floating-point errors from cos and sin can shift an
        // edge by one pixel; radius 0 centres the rect on the centre point.
        double radianAngle = Math.toRadians(angle);
        double x = centerX + arcRadius * Math.cos(radianAngle);
        double y = centerY + arcRadius * Math.sin(radianAngle);

        return new Rect((int)(x -size/2),(int)(y-size/2),(int)(x+size/2),(int)(y+size/2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.arcRadius = computeRadius(Math.abs(toAngle-fromAngle), getChildCount(),
                itemSize, spacing, DEFAULT_RADIUS);

        // The view is square and ignores the parent's specs: (itemSize + spacing + 2·edgePadding +
        // 2·radius) / 2 + PADDING. For itemSize 48 and radius 150, (48 + 5 + 20 + 300) >> 1 = 186,
        // so the view is 206 by 206.
        int edgePaddings = this.edgePadding<< 1;
        int radiusAndSize = this.arcRadius << 1;

        int desciredWidth = this.itemSize +spacing+edgePaddings+radiusAndSize;

        desciredWidth=desciredWidth>>1;
        setMeasuredDimension(desciredWidth+PADDING, desciredWidth+PADDING);

        final int ncount= this.getChildCount();
        for (int i=0;i<ncount;++i) {
            View child=this.getChildAt(i);
            // Children get exactly itemSize in both directions, which computeItemRect relies on
            // when it centres them on the arc.
            child.measure(MeasureSpec.makeMeasureSpec(this.itemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.itemSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount= this.getChildCount();

        // Collapsed items all get radius 0 and so overlap on the centre point.
        int layoutRadius=this.expanded?this.arcRadius:0;
        final int centerX=0+PADDING;
        final int centerY=getHeight()-PADDING;

        float currentAngls=this.fromAngle;
        // Angles are spread evenly from fromAngle to toAngle. With 4 children and the defaults the
        // step is 30 degrees, giving 270, 300, 330 and 360.
        float deltaAngle=(this.toAngle-this.fromAngle)/(childCount-1);

        currentAngls = this.fromAngle;
        for (int i = 0; i < childCount; i++) {
            Rect rect = computeItemRect(centerX, centerY, layoutRadius, currentAngls, itemSize);
            currentAngls += deltaAngle;
            View child = getChildAt(i);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

    }

    private static long computeStartDelay(int vcount,boolean expanded,int vindex,float delayPecentage,long duration,Interpolator interpolator) {
        // Example: duration 300 with the caller's 0.1 and 4 children gives 30 ms per child and 120
        // ms in total. Mapped index 2 gives 60/120 = 0.5, which AccelerateInterpolator turns into
        // 0.25, so the delay is 30 ms.
        float delayPerChild = duration * delayPecentage;
        float totalDelay = delayPerChild * vcount;

        int index = 0;

        index=mapIndex(expanded, vcount, vindex);
        float delay = interpolator.getInterpolation((long)(index*delayPerChild)/totalDelay)*totalDelay;

        return (long)delay;
    }

    private static int mapIndex(boolean expanded,int childCount,int index) {
        // While expanded the order is reversed, so the last child moves first when collapsing;
        // with 4 children, index 0 maps to 3.
        return expanded?childCount - 1 - index:index;
    }

    private static Animation createTranslateRotateAnimation(float fromXDelta,float toXDelta,
                    float fromYDelta,float toYDelta,long startOffset,long duration,Interpolator interpolator) {
        // A single PivotTranslateAnimation toward the deltas; fill-after keeps the child drawn
        // there until its animation is cleared.
        Animation animation = new PivotTranslateAnimation(0,toXDelta,0,toYDelta,0,720);

        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);

        return animation;
    }

    private static Animation createRotateTranslateAnimation(float fromXDelta, float toXDelta,
                                                            float fromYDelta, float toYDelta, long startOffset, long duration,
                                                            Interpolator interpolator) {

        // The set does not share an interpolator, so the rotation and the translation keep their
        // own.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);

        // Rotation
        long rotationDuration = duration / 2;
        // The first half spins the item once about its own centre, starting at the offset. The
        // translation begins only after that and uses the remaining half, for example 150 ms each
        // for a duration of 300.
        Animation rotation =
                new RotateAnimation(0.0f, 360.0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                        android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setStartOffset(startOffset);
        rotation.setDuration(rotationDuration);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setFillAfter(true);

        animationSet.addAnimation(rotation);

        // Translation
        Animation translation =
                new PivotTranslateAnimation(0, toXDelta, 0, toYDelta, 360, 720);
        translation.setStartOffset(startOffset + rotationDuration);
        translation.setDuration(duration - rotationDuration);
        translation.setInterpolator(interpolator);
        translation.setFillAfter(true);

        animationSet.addAnimation(translation);

        return animationSet;
    }

    private void animateChild(View View,int index,long duration) {
        // Reads the state before toggle flips it: when expanded, the children travel to the
        // centre, otherwise out to the arc.
        final boolean center = this.expanded;
        final int centerX = 0+PADDING;
        final int centerY = getHeight() - PADDING;
        final int layoutRadius = center?0:this.arcRadius;
        final int childCount = getChildCount();

        final float deltaAngle = childCount > 1 ? (this.toAngle - this.fromAngle)/(childCount-1) : 0;
        final float currentAngle = fromAngle+(deltaAngle*index);

        final Rect rect = computeItemRect(centerX, centerY, layoutRadius, currentAngle, this.itemSize);

        // Offset from the child's current laid-out position to its target, which is what the
        // animations translate by; the layout itself changes only later.
        final int deltaXToCenter = rect.left-View.getLeft();
        final int deltaYToCenter = rect.top - View.getTop();

        // Collapsing accelerates into the centre; expanding overshoots past the arc and settles
        // back.
        final Interpolator interpolator = this.expanded?
                new AccelerateInterpolator():
                new OvershootInterpolator(1.5f);

        final long startDelay = computeStartDelay(childCount, center, index, 0.1f, duration, interpolator);
        final Animation animation = this.expanded?
                createRotateTranslateAnimation(0, deltaXToCenter, 0, deltaYToCenter, startDelay, duration, interpolator):
                createTranslateRotateAnimation(0, deltaXToCenter, 0, deltaYToCenter, startDelay, duration, interpolator);

        // the item animated last clears all animations when it ends
        boolean islastItem = mapIndex(center, childCount, index) == childCount - 1;
        // Exactly one child gets true, because mapIndex maps the indices 0 to count-1 onto
        // themselves one to one.
        animation.setAnimationListener(new ArcAnimationListener(this, islastItem));

        View.setAnimation(animation);
    }

    public boolean isExpanded() {return expanded;}

    public void setArcAngles(float fromAngle,float toAngle) {
        // Only a real change calls requestLayout, which makes onMeasure recompute the radius for
        // the new span.
        if (this.fromAngle!=fromAngle || this.toAngle!=toAngle) {
            this.fromAngle=fromAngle;
            this.toAngle=toAngle;
            requestLayout();
        }
    }

    public void setItemSize(int itemSize) {
        // Negative or unchanged sizes are ignored.
        if ((this.itemSize!=itemSize)&&(itemSize>=0)) {
            this.itemSize=itemSize;
            requestLayout();
        }
    }

    public void toggle(boolean animate) {
        if (animate) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                long duration = 300;
                animateChild(getChildAt(i), i, duration);
            }
        }

        // The flip happens after animateChild has read the old state.
        expanded=!expanded?true:false;

        // With animation, the relayout waits for clearChildAnimations; meanwhile fill-after keeps
        // the children drawn at their targets.
        if (!animate) {requestLayout();}

        invalidate();
    }

    final void clearChildAnimations() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).clearAnimation();
        }
        // Lays the children out for the current expanded state now that the held animation offsets
        // are gone.
        requestLayout();
    }
}
