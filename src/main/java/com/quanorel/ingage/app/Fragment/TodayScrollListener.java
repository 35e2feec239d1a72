/*
 * Scroll handler for the Today list. It shows the floating top_new view once the header's top view
 * scrolls up to or past it, and hides it otherwise. It compares the two views' on-screen
 * rectangles on each scroll event, and does nothing while the fragment is detached or top_new is
 * missing.
 */
package com.quanorel.ingage.app.Fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.widget.ManualListView;

class TodayScrollListener implements ManualListView.OnScrollListener {
    final ViewToday today;
    final BaseFragment fragment;

    TodayScrollListener(ViewToday today, BaseFragment fragment) {
        this.today = today;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View topNew = today.findViewById(R.id.top_new);
        if (fragment.getActivity() != null) {
            Rect top_newRect = new Rect();
            if (topNew != null) {
                topNew.getGlobalVisibleRect(top_newRect);

                Rect topRect = new Rect();
                View topView = today.headerView.findViewById(R.id.top);
                // getGlobalVisibleRect returns false when the top view has no visible area;
                // visibility is then left as it is.
                if (topView.getGlobalVisibleRect(topRect)) {
                    int topNewVisibility = topNew.getVisibility();
                    // Example: top at y=120 and top_new at y=150 shows top_new, while top at y=200
                    // hides it.
                    if (topRect.top <= top_newRect.top) {
                        // Visibility is set only when it changes, since onScroll fires many times
                        // during one scroll.
                        if (topNewVisibility != View.VISIBLE) {
                            topNew.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (topNewVisibility != View.GONE) {
                            topNew.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
