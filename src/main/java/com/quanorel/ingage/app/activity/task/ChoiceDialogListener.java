/*
 * Click handler for a single-choice dialog that closes the dialog, stores the picked index in
 * TaskCreate.alarmIndex and shows the matching label in alertTimeView.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.DialogInterface;
import android.widget.TextView;

class ChoiceDialogListener implements DialogInterface.OnClickListener {

    final TaskCreate taskCreate;
    final String[] choices;

    ChoiceDialogListener(TaskCreate taskCreate, String[] choices) {
        this.taskCreate = taskCreate;
        this.choices = choices;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
        taskCreate.alarmIndex = i;
        TextView drop = taskCreate.alertTimeView;
        // Index 0 empties the field rather than showing choices[0], while alarmIndex still becomes
        // 0.
        if (i > 0) {
            drop.setText(choices[i]);
        } else {
            drop.setText("");
        }
    }
}
