/*
 * Drives the save button of ColleagueSelect. Hold changes swap the button's colors, and a
 * touch-down finishes the selection. With a selection, members are merged into selectedUsers; the
 * result is then either forwarded as a private message or returned as a "members" list with a
 * display title. With no selection, the screen just closes.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMForward;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class SaveActionCallback implements OnTouchHoldListener {
    final ColleagueSelect activity;
    final Button button;

    SaveActionCallback(ColleagueSelect activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onHoldChanged(boolean isHolded) {
        // Held shows white text on the clicked background; released restores the blue text and
        // normal background.
        if (isHolded) {
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.blue_clicked);
        } else {
            button.setTextColor(Color.parseColor("#FF2898E0"));
            button.setBackgroundResource(R.drawable.blue_button);
        }
    }

    @Override
    public void onTouchDown() {
        boolean action = activity.getIntent().getBooleanExtra(
                "action", false);
        // With the "action" extra, a reload and a toast run first. There is no return, so the save
        // path below still runs.
        if (action) {
            activity.loadDataAsync();
            LabelUtils.makeResToast(activity, R.string.testSave,
                    Toast.LENGTH_SHORT).show();

        }
        if (!activity.selectedUsers.isEmpty()) {
            // members are appended after the chosen users; for 2 chosen and 3 members the list
            // holds 5.
            activity.selectedUsers.addAll(activity.members);
            // Opened from PMList with a combined size of 1, the screen shows the no-member toast,
            // removes members from the selection again and stays open without a result.
            if (activity.getIntent().hasExtra("from") &&
                    activity.getIntent().getStringExtra("from").equals(PMList.class.getName()) &&
                    activity.selectedUsers.size() == 1) {
                LabelUtils.makeResToast(activity, R.string.no_member, Toast.LENGTH_SHORT).show();
                activity.selectedUsers.removeAll(activity.members);
                return;
            }
            // In forward mode the screen stays open until PMForwardSuccessCallback finishes it.
            if (activity.pmForward) {
                PMForward.forwardMessage(activity, 0L, 0L, activity.pmDetailId,
                        activity.selectedUsers, new PMForwardSuccessCallback(this));
            } else {
                Intent intent = new Intent();
                // The same list goes into the Intent and onto pm.users, which buildDisplayTitle
                // uses for the title extra.
                intent.putExtra("members", activity.selectedUsers);
                JsonPM pm = new JsonPM();
                pm.users = activity.selectedUsers;
                intent.putExtra("title",
                        JsonPM.buildDisplayTitle(pm));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            // With nothing chosen the screen closes without setResult, so members are not
            // returned.
            activity.finish();
        }
    }
}
