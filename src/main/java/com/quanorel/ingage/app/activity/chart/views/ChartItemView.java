/*
 * Abstract image-view base for selectable chart elements such as line-chart points and ladder
 * bars. Each constructor registers the view as its own touch listener; onTouch only reports the
 * event to the NBSEventTrace hook and returns false, so touches are not consumed. Subclasses
 * supply the label data and the default, normal and pressed looks, while the two animation methods
 * pick an effect from animationType.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

public abstract class ChartItemView extends ImageView implements View.OnTouchListener {
    public static final int TYPE_SCALE = 0;
    public static final int TYPE_SHAKE = 1;
    /**
     * 0 (TYPE_SCALE) scales and 1 (TYPE_SHAKE) shakes; any other value, such as the -1
     * LadderBarView sets, makes both animation methods do nothing.
     */
    private int animationType = 0;

    public abstract ChartLabel getData();

    public abstract void showDefault();

    public abstract void showNormal();

    public abstract void showPressed();

    public ChartItemView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public ChartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public ChartItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    public void setAnimationType(int type) {
        this.animationType = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        return false;
    }

    public void playSelectAnimation() {
        if (this.animationType == 0) {
            // Pivot type 1 is relative to self at 0.5, so the view grows to 1.5x around its
            // centre; fillAfter keeps it enlarged until playReleaseAnimation scales it back.
            ScaleAnimation tempAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
            tempAnimation.setDuration(100);
            tempAnimation.setFillAfter(true);
            startAnimation(tempAnimation);
        } else if (this.animationType == 1) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            shake.setFillAfter(false);
            startAnimation(shake);
        }
    }

    /**
     * Only the scale type needs undoing; the shake runs without fillAfter, so it leaves no lasting
     * transform.
     */
    public void playReleaseAnimation() {
        if (this.animationType == 0) {
            ScaleAnimation tempAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 1, 0.5f, 1, 0.5f);
            tempAnimation.setDuration(100);
            tempAnimation.setFillAfter(true);
            startAnimation(tempAnimation);
        }
    }
}
