/*
 * Reacts to a tab being checked on the visit screen by recoloring the tab texts, sliding and
 * resizing the underline indicator, switching the ViewPager page and scrolling the tab strip.
 * tabOffset keeps the previously checked tab's index and tabIndex keeps the indicator's last x
 * position, and both are updated here for the next change. The indicator widths come from
 * tabTitleWidths, filled by TabLayoutGlobalListener.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.graphics.Color;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    TabCheckedChangeListener(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // The checked id is used as a child index, so tab ids must match their positions in
        // tabGroup; otherwise no child is found and nothing happens.
        if (activity.tabGroup.getChildAt(i) != null) {
            ((Button) activity.tabGroup.getChildAt(i)).setTextColor(Color.parseColor("#5AB0EB"));
            ((Button) activity.tabGroup.getChildAt(activity.tabOffset)).setTextColor(Color.parseColor("#000000"));
            activity.tabLayoutParams = (android.widget.RelativeLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
            activity.tabOffset = i;
            // Slide the indicator from its previous position to the checked tab
            TranslateAnimation translateanimation = new TranslateAnimation(activity.tabIndex, ((RadioButton) (activity.tabGroup.getChildAt(i))).getLeft(), 0.0F, 0.0F);
            translateanimation.setInterpolator(new LinearInterpolator());
            translateanimation.setDuration(100L);
            translateanimation.setFillAfter(true);
            activity.tabIndicator.startAnimation(translateanimation);
            activity.tabLayoutParams.width = activity.tabTitleWidths.get(i).intValue();
            activity.tabIndicator.setLayoutParams(activity.tabLayoutParams);
            activity.viewPager.setCurrentItem(i);
            // The stored x is the tab's left edge minus dp6Size and becomes the next animation's
            // start.
            activity.tabIndex = ((RadioButton) (activity.tabGroup.getChildAt(i))).getLeft() - activity.dp6Size;
            // With more than two tabs the strip scrolls by the checked tab's left edge less the
            // third tab's; e.g. lefts 0, 100, 200, 300 and i = 3 give 300 - 200 = 100, while tabs
            // 0 and 1 use 0 - 200.
            if (activity.tabGroup.getChildCount() > 2) {
                int j = 0;
                if (i > 1) {
                    j = ((RadioButton) (activity.tabGroup.getChildAt(i))).getLeft();
                }
                activity.tabScroll.smoothScrollTo(j - ((RadioButton) (activity.tabGroup.getChildAt(2))).getLeft(), 0);
            }
        }
    }

    final VisitMain activity;
}
