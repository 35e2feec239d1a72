/*
 * Runs after the industry tab strip has been laid out, when the tab widths are known. It records
 * each tab's width in selectedPositions, sets the indicator's width to the first tab's width,
 * checks the first tab and loads the first page if it has no data. With no industries it only
 * hides the indicator.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

// 行业Tabs布局完成后记录各Tab的宽度，设置指示器宽度并选中第一个Tab；没有行业时隐藏指示器
class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CompanyViewPager activity;

    TabLayoutListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public void onGlobalLayout()
    {
        // It removes itself first, so it runs once for each time it is registered and not on every
        // later layout pass.
        activity.navGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if(CompanyViewPager.industryIds.size() > 0) {
            // The old widths are cleared only when there are new tabs; with no industries the
            // earlier list is kept.
            activity.selectedPositions.clear();
        }
        for(int i = 0; i < CompanyViewPager.industryIds.size(); i++) {
            // The list index matches the tab index, so selectedPositions.get(i) is the width of
            // tab i.
            int width = activity.navGroup.getChildAt(i).getWidth();
            activity.selectedPositions.add(Integer.valueOf(width));
        }

        if(CompanyViewPager.industryIds.size() > 0) {
            ViewGroup.LayoutParams lp = activity.navIndicator.getLayoutParams();
            lp.width = activity.selectedPositions.get(0);
            activity.navIndicator.setLayoutParams(lp);
        }

        if(CompanyViewPager.industryIds.size() > 0) {
            ((RadioButton)activity.navGroup.getChildAt(0)).setChecked(true);

            // 第一页还没有数据时加载数据
            if(activity.fragments != null && !activity.fragments.isEmpty()) {
                // Checking the first tab is not relied on to load data, so page 0 is loaded here
                // if it is still empty.
                CompanyListFragment fragment = (CompanyListFragment)activity.fragments.get(0);
                if(fragment.getCompanies() == null || fragment.getCompanies().isEmpty()) {
                    fragment.loadPage(true);
                }
            }
        } else {
            // 隐藏navIndicator
            activity.navIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
