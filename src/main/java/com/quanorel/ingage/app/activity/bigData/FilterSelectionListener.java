/*
 * Switches the company screen between two modes chosen in the filter menu. Item 0 shows the
 * industry tabs and pager, with the search button. Item 1 hides them and shows the favorites list
 * in its non-editing state, then reloads that list. Any other id changes nothing.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;

// 筛选事件监听类
class FilterSelectionListener implements IosFilterLayout.OnItemSelectListener {
    final CompanyViewPager activity;

    FilterSelectionListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    @Override
    public void onItemSelected(long itemId)
    {
        // Tab mode: hides the favorites list and its manage bar, and shows the tab strip, pager,
        // back and search buttons.
        if(itemId == 0L) {
            activity.cancelText.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.seekButton.setVisibility(View.VISIBLE);
            activity.titleText.setText(activity.getString(R.string.find_customer));
            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.VISIBLE);
            activity.favoriteList.setVisibility(View.GONE);
            activity.manageLayout.setVisibility(View.GONE);
        } else if(itemId == 1L) {
            activity.cancelText.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.selectAllText.setVisibility(View.INVISIBLE);
            activity.deleteText.setVisibility(View.INVISIBLE);
            activity.manageText.setVisibility(View.VISIBLE);
            activity.selectAllText.setText(activity.getString(R.string.select_all));
            activity.favoriteAdapter.deselectAll();
            activity.favoriteAdapter.hideCheckBoxes();
            activity.favoriteAdapter.notifyDataSetChanged();
            activity.seekButton.setVisibility(View.INVISIBLE);
            activity.tabLayout.setVisibility(View.GONE);
            activity.viewPager.setVisibility(View.GONE);
            activity.titleText.setText(activity.getString(R.string.my_favorate));
            activity.favoriteList.setVisibility(View.VISIBLE);
            // Requests the favorites again after the list becomes visible.
            activity.loadCollectList(1, true);
        }
    }
}
