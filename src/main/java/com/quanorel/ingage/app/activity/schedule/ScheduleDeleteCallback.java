/*
 * Handles the server reply to deleting a schedule list item. On scode "0" it syncs alarms and
 * posts a list refresh for three seconds later. If the row is still attached, it also resets the
 * row's content margins and plays a short slide animation on the content and delete button. Other
 * codes show the named message.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ScheduleDeleteCallback extends ResultHandler {
    /**
     * The deleted item; ScheduleDeleteRefresher reads it to decide whether to reload the unchecked
     * list.
     */
    final JsonElementTitle element;
    final Schedule.ScheduleAdapter.ScheduleItemHolder itemHandler;
    /**
     * The row view; its chain of parents shows whether it is still in a list.
     */
    final View itemView;

    ScheduleDeleteCallback(Schedule.ScheduleAdapter.ScheduleItemHolder scheduleItemHolder, Context paramContext, JsonElementTitle element, View view) {
        super(paramContext);
        this.itemHandler = scheduleItemHolder;
        this.element = element;
        this.itemView = view;
    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        int slideDistance;
        JsonActionResult jsonActionResult = (JsonActionResult) paramJsonElement;
        // Unlike the literal-first checks elsewhere, this calls equals on scode itself, so scode
        // must be non-null here.
        if (jsonActionResult.scode.equals("0")) {

            AlarmHelper.trySyncAlarms(this.itemHandler.adapter.schedule);

            this.itemHandler.adapter.getCount();
            // The refresh is posted before the attachment check, so it runs even when the
            // animation is skipped.
            new Handler().postDelayed(new ScheduleDeleteRefresher(this), 3000L);
            // All three parent levels must exist; if the row has been detached, the method stops
            // here, with the refresh already posted.
            if (this.itemView.getParent() == null || this.itemView.getParent().getParent() == null
                    || this.itemView.getParent().getParent().getParent() == null) {
                return;
            }

            final LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) itemHandler.contentArea.getLayoutParams();
            layoutparams.setMargins(0, 0, 0, 0);
            itemHandler.contentArea.setLayoutParams(layoutparams);
            itemHandler.item.schedule_deleted = false;
            // Items that can be accepted slide two dp_60 units, others one; for example, if dp_60
            // resolves to 180 px, the slide is 360 px or 180 px.
            if (itemHandler.canAccept(itemHandler.item)) {
                slideDistance = itemHandler.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2;
            } else {
                slideDistance = itemHandler.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60);
            }

            final LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(slideDistance, LinearLayout.LayoutParams.MATCH_PARENT);
            targetParams.setMargins(0, 0, 0, 0);

            // Moves from slideDistance pixels to the left back to the resting position over 200
            // ms.
            TranslateAnimation animation = new TranslateAnimation(-slideDistance, 0, 0, 0);
            animation.setDuration(200);

            itemHandler.contentArea.startAnimation(animation);
            // The same animation object drives both views, so they move together.
            itemHandler.deleteButton.startAnimation(animation);
        } else {
            LabelUtils.makeLabelToast(this.itemHandler.adapter.schedule,
                    StringResources.getStringByName(getContext(), jsonActionResult.scode),
                    0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
