/*
 * Applies a sort option picked from the sort list. Picking an option other than the current one
 * marks only this row as selected and updates the sort label. It also saves the index for this app
 * and user, then reloads the list from scratch. Picking the current option skips all of that. In
 * both cases the sort list is then hidden and the sort button deactivated.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

/**
 * 选择排序列表内的选项的监听器
 */
class ExpenseListSortOptionClickListener implements View.OnClickListener {
    final ExpenseList expenseList;
    final  int sortIndex;
    final ImageView checkIcon;
    final TextView titleView;
    final String sortName;

    ExpenseListSortOptionClickListener(ExpenseList outer, int index, ImageView checkIcon, TextView titleView, String sortName) {
        expenseList = outer;
        this.sortIndex = index;
        this.checkIcon = checkIcon;
        this.titleView = titleView;
        this.sortName = sortName;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try{
        if (sortIndex != expenseList.sortIndex) {
            // Every row is reset to grey with its check hidden before this row is marked, so only
            // one row looks selected.
            for (int k = 0; k < expenseList.sortArea.getChildCount(); k++) {
                expenseList.sortArea.getChildAt(k).findViewById(R.id.selected).setVisibility(View.GONE);
                ((TextView) expenseList.sortArea.getChildAt(k).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
            }
            checkIcon.setVisibility(View.VISIBLE);
            titleView.setTextColor(expenseList.getResources().getColor(R.color.dialog_text_blue));
            expenseList.sortText.setText(sortName);
            expenseList.sortIndex = sortIndex;
            // This overwrites the label set just above with the option text at the new index.
            expenseList.sortText.setText((CharSequence) expenseList.getSortOptions().get(expenseList.sortIndex));
            // The preference key joins the module's app id and the user id, for example
            // object_sort_<appId>_<uid>. Each user therefore keeps a separate saved sort for each
            // module, and commit writes it at once.
            AppContext.getInstance().getPreferences().edit().putInt("object_sort_" + expenseList.getAppIdFor(expenseList.moduleId) + "_" + UserPrefs.loadUser().getUid(), expenseList.sortIndex).commit();
            if (expenseList.moduleId == 1021) {
                expenseList.expenseTitles.clear();
                expenseList.expenseAdapter.notifyDataSetChanged();
                expenseList.loadExpenses();
            } else {
                expenseList.accountTitles.clear();
                expenseList.accountAdapter.notifyDataSetChanged();
                expenseList.loadAccounts();
            }
        }
        expenseList.hideSortArea();
        expenseList.hideSortActive();
    }catch (Exception e){
//            Do nothing
        }
    }
}
