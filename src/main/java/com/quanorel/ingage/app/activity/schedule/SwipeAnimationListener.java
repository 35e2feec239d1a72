/*
 * Runs when a row's open animation ends and closes every other row in view whose item is still
 * marked open, so among the rows in view only the swiped one stays open. It reads the list, the
 * resources and the width rule through the ScheduleTouchListener that started the animation, and
 * does nothing on start or repeat.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SwipeAnimationListener implements Animation.AnimationListener {
    final ScheduleTouchListener touchListener;

    SwipeAnimationListener(ScheduleTouchListener scheduleTouchListener) {
        this.touchListener = scheduleTouchListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // close every other row whose action buttons are still shown
        for (int i = 0; i < this.touchListener.holder.adapter.schedule.listView.getChildCount(); i++) {
            // Only children the list currently has laid out are visited, and children without a
            // ScheduleItemHolder tag are skipped.
            View tempChild = this.touchListener.holder.adapter.schedule.listView.getChildAt(i);
            if (tempChild.getTag() != null && (tempChild.getTag() instanceof Schedule.ScheduleAdapter.ScheduleItemHolder)) {
                Schedule.ScheduleAdapter.ScheduleItemHolder childHolder = (Schedule.ScheduleAdapter.ScheduleItemHolder) tempChild.getTag();
                View childcontentArea = childHolder.contentArea;
                JsonElementTitle childItem = childHolder.item;
                // A row is skipped when its item id equals the swiped item's, which keeps the row
                // just opened open.
                if (this.touchListener.holder.item.id != childItem.id && childItem.schedule_deleted) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childcontentArea.getLayoutParams();
                    // The margin goes back to zero before animating, so the row is laid out closed
                    // at once and the animation only draws the slide.
                    lp.setMargins(0, 0, 0, 0);
                    childcontentArea.setLayoutParams(lp);
                    childItem.schedule_deleted = false;
                    // i2 is the slide width: three dp_60 when the child row is a visit plan, two
                    // when the child item can be accepted, else one
                    int i2 = childItem instanceof JsonSchedule && ((JsonSchedule) childItem).isVisitPlan
                            ? this.touchListener.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 3
                            : this.touchListener.holder.canAccept(childHolder.item)
                            ? this.touchListener.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2
                            : this.touchListener.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60);
                    // The animation starts i2 pixels to the left, where the content sat while
                    // open, and moves it right into place over 200 ms; with dp_60 at 120 px a
                    // visit plan row slides 360 px.
                    TranslateAnimation animation2 = new TranslateAnimation((float) (-i2), 0.0f, 0.0f, 0.0f);
                    animation2.setDuration(200);
                    childcontentArea.startAnimation(animation2);
                    // Visit plan rows animate their action layout; other rows animate their delete
                    // button, plus the refuse button when the item can be accepted.
                    if ((childItem instanceof JsonSchedule) && ((JsonSchedule) childItem).isVisitPlan) {
                        childHolder.actionLayout.startAnimation(animation2);
                    } else {
                        childHolder.deleteButton.startAnimation(animation2);
                        if (this.touchListener.holder.canAccept(childHolder.item)) {
                            childHolder.refuseButton.startAnimation(animation2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
