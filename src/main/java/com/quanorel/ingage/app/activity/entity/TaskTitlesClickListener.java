/*
 * Starts task creation from the record screen. For an opportunity detail with task titles, it
 * fills the bottom sheet with one button per title and shows it, leaving the choice to
 * TaskTitleItemClickListener. For any other detail, or when there are no titles, it creates an
 * untitled task at once.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosBottomDialog;

import java.util.ArrayList;

class TaskTitlesClickListener implements View.OnClickListener {

    /**
     * Package-visible so that each TaskTitleItemClickListener can reach the screen through
     * parent.main.
     */
    final ObjectMain main;

    TaskTitlesClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.loadingDialog.dismiss();
        if (!TextUtils.isEmpty(main.feedsHint)) {
            AnalyticsEvents.trackEvent(main, main.feedsHint);
        }

        if (main.detail instanceof JsonOpportunityDetail) {
            final ArrayList<String> taskTitles = ((JsonOpportunityDetail) main.detail).taskTitles;
            if (!taskTitles.isEmpty()) {
                final IosBottomDialog dialog = (IosBottomDialog) main.findViewById(R.id.ios_bottom_dialog);
                final int color = Color.parseColor("#FF2898E0");
                // The three arrays are parallel: slot i holds the text, colour and listener for
                // title i. All buttons share one colour.
                final int[] userColors = new int[taskTitles.size()];
                final View.OnClickListener[] listeners = new View.OnClickListener[taskTitles.size()];
                final String[] titleArr = taskTitles.toArray(new String[taskTitles.size()]);

                for (int i = 0; i < taskTitles.size(); i++) {
                    userColors[i] = color;
                }

                for (int i = 0; i < taskTitles.size(); i ++) {
                    // Each listener keeps the whole list plus its index, so button i creates a
                    // task with title i.
                    final View.OnClickListener listener = new TaskTitleItemClickListener(this, taskTitles, i);
                    listeners[i] = listener;
                }

                dialog.setButtons(titleArr, userColors, listeners);
                dialog.setVisibility(View.VISIBLE);
            } else {
                // createTask(null) is the untitled path, used whenever no sheet is shown.
                main.createTask(null);
            }
        } else {
            main.createTask(null);
        }
    }

}
