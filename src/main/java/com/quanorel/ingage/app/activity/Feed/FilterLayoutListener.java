/*
 * Touch listener that builds the filter dropdown on the first touch-down and shows it on every
 * touch-down. The dropdown sits below the title layout and holds two selectable items keyed by
 * latestFeedTime and allFeedTime, with prevFeedTime marking the current choice.
 * FilterTabSelectListener handles the picks.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FilterLayoutListener implements OnTouchHoldListener {
    final FeedList list;

    FilterLayoutListener(FeedList feedList) {
        list = feedList;
    }

    @Override
    public void onHoldChanged(boolean down) {
    }

    @Override
    public void onTouchDown() {
        // The dropdown is built only once, so the title height is measured only on the first
        // touch.
        if (list.filterLayout == null) {
            list.filterLayout = (IosFilterLayout) list.findViewById(R.id.ios_filter_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.filterLayout.getLayoutParams();
            // Margin and offset equal the title height, so the dropdown starts under it; the
            // height is 0 if the title has not been laid out yet.
            params.topMargin = list.titleLayout.getHeight();

            list.filterLayout.setLayoutParams(params);
            list.filterLayout.setOffset(params.topMargin);
            list.filterLayout.setItemListener(new FilterTabSelectListener(this));
            list.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(list, R.string.my_attention), list.latestFeedTime,
                    list.prevFeedTime);
            list.filterLayout.addDivider();
            list.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(list, R.string.all_feed), list.allFeedTime,
                    list.prevFeedTime);
            list.filterLayout.addDivider();
        }
        list.filterLayout.setVisibility(View.VISIBLE);
    }
}
