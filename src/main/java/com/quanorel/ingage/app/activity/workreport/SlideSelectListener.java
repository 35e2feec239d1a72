/*
 * Keeps the tab indicator in step with the page the user slides to. Page index n shows the image
 * under tab n+1 and hides the other two. Unlike FollowUpPanel.selectTab, it neither updates
 * selectedTab nor moves the slideshow.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.widget.AdapterView;

class SlideSelectListener implements AdapterView.OnItemSelectedListener {
    final FollowUpPanel panel;

    SlideSelectListener(FollowUpPanel pnl) {
        panel = pnl;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            panel.image1.setVisibility(View.VISIBLE);
            panel.image2.setVisibility(View.GONE);
            panel.image3.setVisibility(View.GONE);
        } else if (index == 1) {
            panel.image1.setVisibility(View.GONE);
            panel.image2.setVisibility(View.VISIBLE);
            panel.image3.setVisibility(View.GONE);
        } else {
            panel.image1.setVisibility(View.GONE);
            panel.image2.setVisibility(View.GONE);
            panel.image3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
