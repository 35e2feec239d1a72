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
        // Tapping the current option only closes the panel. A new choice clears every row's check
        // and colour, marks this row, saves the index and reloads the list.
        if (sortIndex != expenseList.sortIndex) {
            for (int k = 0; k < expenseList.sortPanel.getChildCount(); k++) {
                expenseList.sortPanel.getChildAt(k).findViewById(R.id.selected).setVisibility(View.GONE);
                ((TextView) expenseList.sortPanel.getChildAt(k).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
            }
            checkIcon.setVisibility(View.VISIBLE);
            titleView.setTextColor(expenseList.getResources().getColor(R.color.dialog_text_blue));
            expenseList.sortNameText.setText(sortName);
            expenseList.sortIndex = sortIndex;
            // Replaces the sortName label just set with the name at the new index from
            // getSortNames.
            expenseList.sortNameText.setText((CharSequence) expenseList.getSortNames().get(expenseList.sortIndex));
            // The index is stored per list type and user under "object_sort_<entity key>_<user
            // id>"; commit writes synchronously.
            AppContext.getInstance().getPreferences().edit().putInt("object_sort_" + expenseList.getEntityKey(expenseList.listType) + "_" + UserPrefs.loadUser().getUid(), expenseList.sortIndex).commit();
            if (expenseList.listType == 1021) {
                expenseList.accountList.clear();
                expenseList.accountAdapter.notifyDataSetChanged();
                expenseList.loadAccountList();
            } else {
                expenseList.otherList.clear();
                expenseList.otherAdapter.notifyDataSetChanged();
                expenseList.loadOtherList();
            }
        }
        // Any exception above skips these steps, so the panel stays open.
        expenseList.hideSortPanel();
        expenseList.hideSortPanelBackground();
    }catch (Exception e){
//            Do nothing
        }
    }
}
