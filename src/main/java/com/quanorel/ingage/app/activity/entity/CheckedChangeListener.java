/*
 * Writes each tick or untick in a multi-choice dialog into a boolean array, at the index of the
 * clicked row.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;

class CheckedChangeListener
  implements DialogInterface.OnMultiChoiceClickListener
{

    CheckedChangeListener(EntityDataHolder dataholder, boolean[] zs)
    {
      holder = dataholder;
      checked = zs;

    }

    EntityDataHolder holder;
    boolean checked[];
    /**
     * Nothing besides the array is updated here.
     */
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        checked[which] = isChecked;
    }
}
