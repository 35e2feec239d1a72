/*
 * List adapter for Selected that extends CustomizeAdapter. Its setState both stores the new state
 * and refreshes the list.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.CustomizeAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SelectedListAdapter extends CustomizeAdapter {
   final Selected activity;

   SelectedListAdapter(final Selected activity, final Context con, final int viewID, final ArrayList itemlist,
         final int resID, final ManualListView listView) {
      super(con, viewID, itemlist, resID, listView);
      this.activity = activity;
   }

   @Override
   public void setState(final int s) {
      // The state is assigned before notifyDataSetChanged so the redraw sees the new value.
      state = s;
      this.notifyDataSetChanged();
   }

}
