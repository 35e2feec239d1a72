/*
 * Toggles a row's expandable action area in the schedule and task list, with animations. Opening
 * first collapses any other visible row in the home screen's today list whose area is shown with a
 * zero bottom margin; closing only swaps the arrow back. In both cases MarginAnimation is started
 * on the row's own area and the item's first flag is cleared. Clicks from screens other than
 * HomeFragment or FmcgHomeFragment stop before anything is opened.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.HomeFragment;
import com.quanorel.ingage.app.Fragment.MarginAnimation;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgHomeFragment;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

class MoreActionClickListener implements OnClickListener
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    final JsonElementTitle task;
    
    MoreActionClickListener(ScheduleTaskAdapter.ItemViewHolder holder, JsonElementTitle title)
    {
        this.holder = holder;
        task = title;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(holder.outer.context, "event_home_more_action");
        // Visibility alone marks this row's area as open; the margin test below applies only to
        // other rows.
        if (holder.moreActionArea.getVisibility() == View.VISIBLE)
        {
            holder.moreActionImage.setImageResource(R.drawable.arrow_close);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 the arrow turns about its
            // own center from -180 to 0 degrees over 300 ms.
            RotateAnimation rotateAnimation = new RotateAnimation(-180F, 0F, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(300);
            holder.moreActionImage.startAnimation(rotateAnimation);
        }
        else
        {
            // Only HomeFragment and FmcgHomeFragment expose the today list. For any other callback
            // the method returns below without animating or clearing the first flag.
            ManualListView list = null;
            int childCount = 0;
            if (holder.outer.callback instanceof HomeFragment)
            {
                list = ((HomeFragment)holder.outer.callback).todayView.listView;
                childCount = ((HomeFragment)holder.outer.callback).todayView.listView.getChildCount();
            }
            else if (holder.outer.callback instanceof FmcgHomeFragment)
            {
                list = ((FmcgHomeFragment)holder.outer.callback).todayView.listView;
                childCount = ((FmcgHomeFragment)holder.outer.callback).todayView.listView.getChildCount();
            }
            
            if (list == null)
            {
                return;
            }
            // 收起其他已展开的操作区域
            for (int i = 0; i < childCount; i++)
            {
                // getChildCount covers only views currently attached to the list, so rows scrolled
                // off screen are not touched. Each child is cast to LinearLayout.
                LinearLayout temp = (LinearLayout)list.getChildAt(i);
                // Children without an action area are skipped.
                if (temp.findViewById(R.id.more_action_area) == null)
                {
                    continue;
                }
                int tempVisible =
                    ((LinearLayout.LayoutParams)(temp.findViewById(R.id.more_action_area).getLayoutParams())).bottomMargin;
                // A visible area with bottom margin 0 counts as open; it gets a MarginAnimation
                // and its arrow is set to the closed icon.
                if (temp.findViewById(R.id.more_action_area).getVisibility() == View.VISIBLE && tempVisible == 0)
                {
                    temp.findViewById(R.id.more_action_area).startAnimation(
                        new MarginAnimation(temp.findViewById(R.id.more_action_area) // 需要一个View
                        ));
                    ((ImageView)(temp.findViewById(R.id.more_action))).setImageResource(R.drawable.arrow_close);
                }
            }
            
            // Same rotation as the closing branch, but with the open arrow icon.
            holder.moreActionImage.setImageResource(R.drawable.arrow_open);
            RotateAnimation rotateAnimation = new RotateAnimation(-180F, 0F, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(300);
            holder.moreActionImage.startAnimation(rotateAnimation);
        }
        // Both branches start the same MarginAnimation on this row's area, so which way it moves
        // depends on the area's state, not on the branch.
        holder.moreActionArea.startAnimation(// 添加动画
            new MarginAnimation(holder.moreActionArea) // 需要一个View
        );
        // Cleared on every click that reaches this point, whether the area opens or closes.
        task.first = false;
    }
}
