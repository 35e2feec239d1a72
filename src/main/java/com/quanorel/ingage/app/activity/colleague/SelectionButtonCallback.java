/*
 * Drives ColleagueForSelect's confirm button through press-and-hold events. onHoldChanged restyles
 * the button. onTouchDown finishes the screen and, when users were picked, returns them along with
 * a built title.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class SelectionButtonCallback implements OnTouchHoldListener {
    final ColleagueForSelect activity;
    final Button button;
    SelectionButtonCallback(ColleagueForSelect activity,Button button){
        this.activity=activity;
        this.button=button;
    }
    @Override
    public void onHoldChanged(boolean clicked) {
        // Pressed shows white text on blue_clicked; released restores the blue text on
        // blue_button.
        if (clicked) {
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.blue_clicked);
        } else {
            button.setTextColor(Color.parseColor("#FF2898E0"));
            button.setBackgroundResource(R.drawable.blue_button);
        }
    }

    @Override
    public void onTouchDown() {
        // With the action extra, contacts are reloaded and a toast is shown, and the code then
        // continues to the finish logic below.
        if (activity.getIntent().getBooleanExtra("action", false)) {
            activity.loadContacts();
            LabelUtils.makeResToast(activity, R.string.testSave, Toast.LENGTH_SHORT).show();
        }
        // With nothing selected, the screen closes without calling setResult here and returns no
        // members.
        if (activity.selectedUsers.isEmpty()) {
            activity.finish();
        } else {
            // memberList is merged in, so the returned members list holds both the newly picked
            // users and the existing members.
            activity.selectedUsers.addAll(activity.memberList);

            // When opened from PMList and the merged list has exactly one entry, a no_member toast
            // is shown and the members are removed again. The screen then stays open without a result.
            if (activity.getIntent().hasExtra("from")
                    && activity.getIntent().getStringExtra("from").equals(PMList.class.getName())
                    && activity.selectedUsers.size() == 1
                    ) {
                LabelUtils.makeResToast(activity, R.string.no_member, Toast.LENGTH_SHORT).show();
                activity.selectedUsers.removeAll(activity.memberList);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("members", activity.selectedUsers);

            // The title extra comes from JsonPM.buildDisplayTitle applied to the same merged list.
            JsonPM jsonPM = new JsonPM();
            jsonPM.users = activity.selectedUsers;

            intent.putExtra("title", JsonPM.buildDisplayTitle(jsonPM));

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
