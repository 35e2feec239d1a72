/*
 * Selection-change callback for Selected. It takes the first title in the TerminalSelectAdapter,
 * marks it selected if it is a JsonTerminal, and passes it to onElementSelected.
 */
package com.quanorel.ingage.app.activity.others;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class SelectedTerminalCallback implements TerminalSelectAdapter.OnSelectionChangeListener {
   final Selected activity;

   SelectedTerminalCallback(final Selected list) {
      activity = list;
   }

   @Override
   public void onSelectionChanged(final boolean isAllChecked) {
      final ArrayList<JsonElementTitle> list = ((TerminalSelectAdapter) activity.adapter).getTitles();
      // A null or empty title list returns early, so get(0) is never reached.
      if (null == list || list.isEmpty()) {
         return;
      } else {
         // Only JsonTerminal entries get isSelected set. The flag is set before onElementSelected,
         // so that call already sees the item marked.
         if (((TerminalSelectAdapter) activity.adapter).getTitles().get(0) instanceof JsonTerminal) {
            ((JsonTerminal) ((TerminalSelectAdapter) activity.adapter).getTitles().get(0)).isSelected = true;
         }
         activity.onElementSelected((JsonElement) ((TerminalSelectAdapter) activity.adapter).getTitles()
               .get(0));
      }
   }
}
