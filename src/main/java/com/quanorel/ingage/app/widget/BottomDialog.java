/*
 * Abstract base for a bottom dialog whose button area slides in and out. show wires the title, the
 * cancel label, the overlay click and the activity back handler. It then hands the element and a
 * container id to the subclass through populateButtons. buttonPart is looked up lazily in both
 * show and onDraw, and the slide methods depend on one of them having run.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

public abstract class BottomDialog extends RelativeLayout {

    private LinearLayout buttonPart;

    public BottomDialog(Context context) {
        super(context);
    }

    public BottomDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show(final JsonElement feedElement, int partID, String title) {
        if (buttonPart == null) {
            buttonPart = (LinearLayout) findViewById(R.id.button_part);
        }
        BaseActivity activity = (BaseActivity) getContext();
        // Requires the context to be a BaseActivity, or the cast throws ClassCastException.
        activity.setBackHandler(new BottomDialogAutoHideCallback(this));
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.cancel).setOnClickListener(new BottomDialogHideClickListener(this));
        setOnClickListener(new BottomDialogDismissClickListener(this));

        // Called after the shared wiring. The subclass decides which container partID names and
        // what goes into it.
        populateButtons(feedElement, partID);
    }

    public abstract void populateButtons(JsonElement feedElement, int partID);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Activity activity = (Activity) getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int pxHeight = display.getHeight();
        if (buttonPart == null) {
            buttonPart = (LinearLayout) findViewById(R.id.button_part);
        }
        // Limit the button area to three quarters of the screen height
        if (buttonPart.getHeight() > pxHeight * 3 / 4) {
            // Example: on a 1920-pixel-tall display the cap is 1920 * 3 / 4 = 1440, with integer
            // division rounding down. The height is changed only when it already exceeds the cap.
            android.view.ViewGroup.LayoutParams params = buttonPart.getLayoutParams();
            params.height = pxHeight * 3 / 4;
            buttonPart.setLayoutParams(params);
        }
    }

    /** 隐藏动画结束后才真正改变可见性 */
    void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // VISIBLE is applied before slideIn so the view is shown while it animates. Every other
        // value goes to slideOut without calling super here.
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            slideIn();
        } else {
            slideOut();
        }
    }

    public void slideOut() {
        int buttons = buttonPart.getHeight();
        // Slides the buttons down by their own height. The BottomDialogAnimationListener attached
        // here receives the end of this 300 ms run.
        Animation animation = new TranslateAnimation(0, 0, 0, buttons);
        animation.setAnimationListener(new BottomDialogAnimationListener(this));
        animation.setDuration(300);
        buttonPart.startAnimation(animation);
    }

    public void slideIn() {
        int buttons = buttonPart.getHeight();
        Animation animation = new TranslateAnimation(0, 0, buttons, 0);
        animation.setDuration(300);
        buttonPart.startAnimation(animation);
        BaseActivity activity = (BaseActivity) getContext();
        activity.hideSoftInput(activity);
    }
}
