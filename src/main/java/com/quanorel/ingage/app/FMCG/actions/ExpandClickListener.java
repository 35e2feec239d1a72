/*
 * Toggles the more-action area of a home list item, using a margin animation and a rotating arrow.
 * When the area is closed, it first finds the list that holds the items: the chart fragment's list
 * or the visit work list. It then animates shut every other open area it finds in that list before
 * opening this one. When the area is open, it only swaps the arrow back and animates the area. In
 * both cases, the title's first flag is cleared afterwards.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgChartHomeFragment;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGListView;
import com.quanorel.ingage.app.Fragment.MarginAnimation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

class ExpandClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonElementTitle title;

    ExpandClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonElementTitle jsonElementTitle) {
        this.outer = itemViewHolder;
        this.title = jsonElementTitle;
    }

    public void onClick(View logData) {
        NBSEventTrace.onClickEvent(logData);
        // count becomes the child count of whichever list is found.
        int count = 0;
        CalendarFMCGListView view = null;
        ManualListView view2 = null;
        LinearLayout linearLayout = null;

        // A visible area is being closed, so the arrow turns back.
        if (this.outer.moreActionArea.getVisibility() == View.VISIBLE) {
            this.outer.moreActionImage.setImageResource(R.drawable.arrow_close);
            // Rotates from -180 to 0 degrees around the image centre over 300 ms; the image is
            // swapped first, so the new arrow turns into place.
            RotateAnimation rotateAnimation = new RotateAnimation(-180.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(300);
            this.outer.moreActionImage.startAnimation(rotateAnimation);
        } else {
            if (this.outer.adapter.callback instanceof FmcgChartHomeFragment) {
                view = ((FmcgChartHomeFragment) this.outer.adapter.callback).fmcgListView;

                count = ((FmcgChartHomeFragment) this.outer.adapter.callback).fmcgListView.getChildCount();
            }

            // VisitWorkList's list is used only when there is no fragment. view stays null unless
            // the fragment is FmcgChartHomeFragment.
            if (this.outer.adapter.callback != null || !(this.outer.adapter.context instanceof VisitWorkList)) {

            } else {
                view2 = ((VisitWorkList) this.outer.adapter.context).scheduleListView;

                count = ((VisitWorkList) this.outer.adapter.context).scheduleListView.getChildCount();
            }


            // With no list found, the click does nothing at all: the arrow and area keep their
            // state, and first is not cleared.
            if (view == null && view2 == null) {
                return;
            }
            // Collapse every other expanded item before expanding this one
            for (int i = 1; i < count; i++) {
                if (view == null && view2 != null) {
                    linearLayout = (LinearLayout) view2.getChildAt(i);
                } else if (view != null && view2 == null) {
                    linearLayout = (LinearLayout) view.getChildAt(i);
                }

                if (linearLayout.findViewById(R.id.more_action_area) != null) {
                    int bottomMargin = ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.more_action_area).getLayoutParams()).bottomMargin;
                    // Another item's area counts as open when it is visible with a bottom margin
                    // of 0; it is then animated with the same MarginAnimation, and its arrow is
                    // reset to closed.
                    if ((linearLayout.findViewById(R.id.more_action_area).getVisibility() == View.VISIBLE) && (bottomMargin == 0)) {
                        linearLayout.findViewById(R.id.more_action_area).startAnimation(new MarginAnimation(linearLayout.findViewById(R.id.more_action_area)));
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.more_action);
                        imageView.setImageResource(R.drawable.arrow_close);
                    }
                }
            }

            this.outer.moreActionImage.setImageResource(R.drawable.arrow_open);
            RotateAnimation rotate = new RotateAnimation(-180.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            this.outer.moreActionImage.startAnimation(rotate);
        }

        // Runs in both branches, so the same animation class handles both opening and closing.
        this.outer.moreActionArea.startAnimation(new MarginAnimation(this.outer.moreActionArea));
        // Cleared on every toggle that gets this far.
        this.title.first = false;
    }
}
