/*
 * Handles an item click in a BottomDialogNew shown by Selected. The clicked position picks a
 * JsonOpptunityStatus from items, and the activity finishes with RESULT_OK, carrying chosenObject
 * and that status's id.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOpptunityStatus;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class SelectedChoiceListener implements BottomDialogNew.ItemClickListener {
   final JsonElement chosenObject;
   final ArrayList items;

   final Selected activity;

   SelectedChoiceListener(final Selected activity, final ArrayList items,
         final JsonElement chosenObject) {
      this.activity = activity;
      this.items = items;
      this.chosenObject = chosenObject;

   }

   @Override
   public void onItemClick(final Object object) {
      // The dialog must pass the index as an Integer. Any other type throws ClassCastException.
      final int position = (Integer) object;

      // Only a position from 0 to size-1 matches, and only once. For example, position 1 with 4
      // items returns items.get(1).id. An out-of-range position leaves the activity open.
      for (int k = 0; k < items.size(); k++) {
         if (position == k) {
            final Intent it = new Intent();
            it.putExtra("chosen_object", chosenObject);
            it.putExtra("id", ((JsonOpptunityStatus) items.get(position)).id);

            activity.setResult(Activity.RESULT_OK, it);
            activity.finish();
         }
      }
   }
}
