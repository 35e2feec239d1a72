/*
 * Shows a full-screen slideshow of three guide images with a row of indicator dots, and the last
 * image closes the screen when tapped inside a close rectangle. onCreate picks reference
 * dimensions and that rectangle by screen density, then builds each slide and its dot. It wires
 * IndexSelectedListener to move the highlighted dot, and FlashTouchListener, on the last slide
 * only, to test taps against the rectangle scaled to the real display.
 */
package com.quanorel.ingage.app.activity.Home;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

public class FlashAsp extends BaseActivity {

    /**
     * Reference screen size in pixels that the close rectangle coordinates are measured against.
     */
    int baseWidth;
    int baseHeight;
    /**
     * Close rectangle edges in reference coordinates. FlashTouchListener scales them by the
     * display size divided by baseWidth or baseHeight.
     */
    int closeLeft;
    int closeTop;
    int closeRight;
    int closeBottom;
    /**
     * Array order sets the slide order and the dot index that each slide maps to.
     */
    int directionImages[] = {
        R.drawable.direct_0, R.drawable.direct_1, R.drawable.direct_2
    };

    public FlashAsp() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        android.view.Display display;
        android.util.DisplayMetrics displaymetrics;
        super.onCreate(bundle);
        display = getWindowManager().getDefaultDisplay();
        displaymetrics = new android.util.DisplayMetrics();
        display.getMetrics(displaymetrics);
        // Screens at 160 dpi and below use the 320 by 480 reference, screens up to 240 dpi use 640
        // by 960, and anything denser uses 800 by 1280. For example, a 320 dpi screen falls to the
        // last branch.
        if(displaymetrics.densityDpi <= 160) {
            baseWidth = 320;
            baseHeight = 480;
            closeLeft = 210;
            closeTop = 380;
            closeRight = 320;
            closeBottom = 440;
        } else
        if(displaymetrics.densityDpi <= 240) {
            baseWidth = 640;
            baseHeight = 960;
            closeLeft = 425;
            closeTop = 750;
            closeRight = 640;
            closeBottom = 870;
        } else {
            baseWidth = 800;
            baseHeight = 1280;
            closeLeft = 520;
            closeTop = 980;
            closeRight = 800;
            closeBottom = 1130;
        }
        setContentView(R.layout.flash_asp);
        SlideShowOneByOne slideshowonebyone = (SlideShowOneByOne)findViewById(R.id.flashAsp);
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.index);
        // Each pass adds one slide and one dot, so slide i and dot i share an index, which
        // IndexSelectedListener relies on.
        for(int i = 0; i < directionImages.length; i++) {
            ImageView imageview = new ImageView(this);
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imageview.setImageResource(directionImages[i]);
            slideshowonebyone.addView(imageview, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ImageView imageview1 = new ImageView(this);
            // Dots are dp_7 square with dp_5 margins on both sides.
            int j = getResources().getDimensionPixelSize(R.dimen.dp_7);
            int k = getResources().getDimensionPixelSize(R.dimen.dp_5);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(j, j);
            layoutparams.leftMargin = k;
            layoutparams.rightMargin = k;
            imageview1.setBackgroundResource(R.drawable.direct_index_normal);
            linearlayout.addView(imageview1, layoutparams);
            // continue skips the touch listener for every slide but the last, so only the final
            // image can close the screen.
            if(i != -1 + directionImages.length)
                continue;
            imageview.setOnTouchListener(new FlashTouchListener(this, display));
        }

        // Starts on slide 0 and marks dot 0 selected so the dots match the first slide.
        slideshowonebyone.setCurrentScreen(0);
        linearlayout.getChildAt(0).setBackgroundResource(R.drawable.direct_index_selected);
        slideshowonebyone.setOnItemSelectedListener(new IndexSelectedListener(this, linearlayout));
    }

    @Override
    protected void onDestroy() {
        SlideShowOneByOne slideshowonebyone = (SlideShowOneByOne)findViewById(R.id.flashAsp);
        // Clears the background drawable of each slide view before the activity is torn down.
        for(int i = 0; i < slideshowonebyone.getChildCount(); i++)
            slideshowonebyone.getChildAt(i).setBackgroundDrawable(null);

        super.onDestroy();
    }

}
