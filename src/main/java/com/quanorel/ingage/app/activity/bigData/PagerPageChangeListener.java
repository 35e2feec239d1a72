/*
 * Keeps the industry tab strip, page data and current tab index in step with the pager. When a
 * page is selected, the radio button at the same index is clicked. If that page's fragment has no
 * companies yet, its first load is started. The index is then stored as currentTab.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CompanyViewPager activity;

    PagerPageChangeListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    public void onPageScrollStateChanged(int arg0)
    {
    }

    public void onPageSelected(int i)
    {
        // The child-count check skips the click when the tabs have not been built up to this index
        // yet.
        if(activity.navGroup != null && activity.navGroup.getChildCount() > i) {
            ((RadioButton)activity.navGroup.getChildAt(i)).performClick();
        }

        // 选中的页面还没有数据时加载数据
        CompanyListFragment fragment = (CompanyListFragment)activity.fragments.get(i);
        // Only an empty or unloaded fragment is loaded, so swiping back to a page does not fetch
        // it again.
        if(fragment.getCompanies() == null || fragment.getCompanies().size() <= 0) {
            ((CompanyListFragment)activity.fragments.get(i)).loadPage(true);
        }
        activity.currentTab = i;
    }
}
