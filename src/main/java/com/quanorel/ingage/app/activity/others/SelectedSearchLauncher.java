/*
 * Opens SelectSearch from Selected with an empty search key. It copies Selected's list type,
 * select type, search URL and empty flag, plus allFlag and belongId when they qualify. The result
 * returns to Selected under request code 61.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectedSearchLauncher implements OnClickListener {
   final Selected selected;

   SelectedSearchLauncher(final Selected selected) {
      this.selected = selected;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent launchSearchIntent = new Intent(selected, SelectSearch.class);
      launchSearchIntent.putExtra("list_type", selected.listType);
      launchSearchIntent.putExtra("search_key", "");
      launchSearchIntent.putExtra("select_type", selected.selectType);
      launchSearchIntent.putExtra("search_url", selected.searchUrl);
      launchSearchIntent.putExtra("empty", selected.emptyFlag);
      // allFlag is added only when it is nonzero, so SelectSearch finds it missing rather than 0.
      if (selected.allFlag != 0) {
         launchSearchIntent.putExtra("allFlag", selected.allFlag);
      }

      // list type 10 passes a valid owner id on to the search
      if (selected.listType == 10) {
         // belongId defaults to 0 when absent. For example, 1000 is forwarded, while 999 or a
         // missing extra is not.
         if (selected.getIntent().getLongExtra("belongId", 0) > 999) {
            launchSearchIntent.putExtra("belongId", selected.getIntent().getLongExtra("belongId",
                  0));
         }
      }

      selected.startActivityForResult(launchSearchIntent, 61);
   }
}
