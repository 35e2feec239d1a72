/*
 * Selection-change callback for Selected. On every change it hands the first title in the
 * TerminalSelectAdapter to onElementSelected, whatever the value of isAllChecked.
 */
package com.quanorel.ingage.app.activity.others;

import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class SelectedFirstItemCallback implements TerminalSelectAdapter.OnSelectionChangeListener {
   final Selected activity;

   SelectedFirstItemCallback(final Selected list) {
      activity = list;
   }

   @Override
   public void onSelectionChanged(final boolean isAllChecked) {
      final ArrayList<JsonElementTitle> list = ((TerminalSelectAdapter) activity.adapter).getTitles();
      // A null or empty title list returns early, so get(0) is never reached on it.
      if (null == list || list.isEmpty()) {
         return;
      } else {
         activity.onElementSelected((JsonElement) ((TerminalSelectAdapter) activity.adapter).getTitles()
               .get(0));
      }
   }
}
