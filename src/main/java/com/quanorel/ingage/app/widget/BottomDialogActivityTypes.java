/*
 * Bottom dialog that lists activity types as tappable icon rows and slides its button area in and
 * out. populateTypes registers a back handler and rebuilds the row list from three parallel arrays
 * in the types object. It gives each row a listener carrying the chosen type together with the
 * convId, dataId, timeStamp and jsonAtts values passed in. onDraw keeps the button area within
 * three quarters of the screen height, and setVisibility drives the slide animations.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class BottomDialogActivityTypes extends RelativeLayout {

    /**
     * Set by populateTypes or lazily by onDraw. slideIn and slideOut dereference it, so one of
     * those must run first.
     */
    private View buttonPart;

    public BottomDialogActivityTypes(Context context) {
        super(context);
    }

    public BottomDialogActivityTypes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomDialogActivityTypes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void populateTypes(JsonActivityTypes types, final long convId, final int dataId, final long timeStamp, final String jsonAtts) {

        BaseActivity activity = (BaseActivity) getContext();
        activity.setBackHandler(new BottomDialogActivityTypesAutoHideCallback(this));

        buttonPart = findViewById(R.id.button_part);

        // With null types the rows from a previous call stay in place, since the list is cleared
        // only inside this branch.
        if (types != null) {
            LinearLayout actionButtons = (LinearLayout) findViewById(R.id.action_buttons);
            actionButtons.removeAllViews();
            // typeKeys sets the count. typeCategories and typeStrings are read at the same index
            // and must be at least as long.
            for (int i = 0; i < types.typeKeys.length; i++) {
                // Entries whose category is the string "-11" get no row.
                if ("-11".equals(types.typeCategories[i])) {
                    continue;
                }
                View button = View.inflate(getContext(), R.layout.object_feed_type, null);
                TextView title = (TextView) button.findViewById(R.id.type_text);
                title.setText(types.typeStrings[i]);
                ImageView icon = (ImageView) button.findViewById(R.id.type_image);
                String activityTypeCategory = types.typeCategories[i];
                final String activityTypeId = types.typeKeys[i];
                final String activityTypekeyName = types.typeStrings[i];
                // An empty or null category maps to 0. Any other value must parse as an int, or
                // Integer.valueOf throws NumberFormatException; for example "3" passes 3 to
                // getCategorySendImage.
                icon.setImageResource(JsonRecordNew.getCategorySendImage(TextUtils.isEmpty(activityTypeCategory) ? 0 : Integer.valueOf(activityTypeCategory)));
                // Each listener captures this row's category, name and key plus the shared
                // arguments, so nothing has to be looked up at tap time.
                button.setOnClickListener(new ActivityTypesAddClickListener(this, activityTypeCategory, activityTypekeyName, convId, dataId, activityTypeId, timeStamp, jsonAtts));
                actionButtons.addView(button);
            }
        }
        findViewById(R.id.cancel).setOnClickListener(new ActivityTypesHideClickListener(this));
        setOnClickListener(new ActivityTypesDismissClickListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Activity activity = (Activity) getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int pxHeight = display.getHeight();
        if (buttonPart == null) {
            buttonPart = findViewById(R.id.button_part);
        }
        // Limit the button area to three quarters of the screen height
        if (buttonPart.getHeight() > pxHeight * 3 / 4) {
            // Example: on an 800-pixel display the cap is 600, so a 700-pixel button area is
            // shrunk to 600. Shorter areas are left alone.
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
        // Only VISIBLE reaches super directly here; other values start slideOut and rely on its
        // animation listener.
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            slideIn();
        } else {
            slideOut();
        }
    }

    public void slideOut() {
        int buttons = buttonPart.getHeight();
        Animation animation = new TranslateAnimation(0, 0, 0, buttons);
        animation.setAnimationListener(new ActivityTypesAnimationListener(this));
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
