/*
 * List adapter for SelectSearch that extends AccountListAdapter. Its setState both stores the new
 * state and refreshes the list.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SelectSearchAccountAdapter extends AccountListAdapter {
   final SelectSearch activity;

   SelectSearchAccountAdapter(final SelectSearch activity, final Context context, final int viewId, final ArrayList elements,
         final int resourceId, final ManualListView listView) {
      super(context, viewId, elements, resourceId, listView);
      this.activity = activity;
   }

   @Override
   public void setState(final int state) {
      // notifyDataSetChanged runs straight after the assignment so the list redraws with the new
      // state.
      this.state = state;
      this.notifyDataSetChanged();
   }
}
