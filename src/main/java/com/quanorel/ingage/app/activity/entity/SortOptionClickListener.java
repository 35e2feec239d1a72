/*
 * Applies one row of the sort panel. It marks the row, stores the choice per app and user, clears
 * the first entry's items and reloads. Tapping the current row only closes the panel.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class SortOptionClickListener implements View.OnClickListener {
    final ObjectList list;
    final  ImageView icon;
    final  int index;
    final  TextView label;
    final  String text;

    SortOptionClickListener(ObjectList objectList, int i, ImageView imageView, TextView textView, String str) {
        list = objectList;
        index = i;
        icon = imageView;
        label = textView;
        text = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            if (index != list.sortIndex) {
                // Every row loses its tick and goes back to the default dark text before the
                // tapped row is highlighted, so exactly the tapped row ends up marked.
                for (int i = 0; i < list.sortArea.getChildCount(); i++) {
                    list.sortArea.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
                    ((TextView) list.sortArea.getChildAt(i).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
                }
                icon.setVisibility(View.VISIBLE);
                label.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
                list.sortText.setText(text);
                list.sortIndex = index;
                // The label is then set again from getSortOptions at the new index, so that list
                // decides the final text shown.
                list.sortText.setText((CharSequence) list.getSortOptions().get(list.sortIndex));
                // Saved under "object_sort_<appId>_<uid>", e.g. app 522 and uid "42" give
                // "object_sort_522_42". commit writes synchronously on the calling thread.
                AppContext.getInstance().getPreferences().edit().putInt("object_sort_" + list.getAppId() + "_" + UserPrefs.loadUser().getUid(), list.sortIndex).commit();
                // The items are cleared and the adapter notified before loadList, so rows in the
                // old order are not shown while the new load runs.
                list.entries.get(0).items.clear();
                list.entries.get(0).adapter.notifyDataSetChanged();
                list.loadList(1, -1L, true);
            }
            // The panel closes and its title resets for both new and repeated choices.
            list.hideSortPanel();
            list.resetSortTitle();
        } catch (Exception e) {
        }
    }
}
