/*
 * Keeps the tab strip in step with the ViewPager: selecting a page clicks the radio button at the
 * same index, which runs the tab change handling.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class VisitPageChangeListener implements ViewPager.OnPageChangeListener {

    VisitPageChangeListener(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        if (activity.tabGroup != null) {
            // A missing tabGroup, or a page without a matching tab, is ignored.
            if (activity.tabGroup.getChildCount() > i)
                ((RadioButton) activity.tabGroup.getChildAt(i)).performClick();
        }
    }

    final VisitMain activity;
}
