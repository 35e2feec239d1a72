/*
 * Adjusts the message list's height and adapter state whenever the search bar changes the items on
 * show.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.widget.LinearLayout;

import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

class PMListSearchBarHelper extends SearchBarHelper {
    final PMList pmList;

     PMListSearchBarHelper(PMList pmList, Activity activity, ListStateAdapter adapter, ArrayList pms) {
        super(activity, adapter, pms);
        this.pmList = pmList;
    }

    @Override
    public void refreshList() {
        LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) pmList.listView.getLayoutParams();
        // An empty adapter, for example after a search with no match, gives state 3; with items
        // the list fills its parent and shows state 2.
        if ((null == pmList.adapter.getItems() || pmList.adapter.getItems().isEmpty())) {
            // 无数据时，列表高度改为包裹内容。
            listLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pmList.adapter.setState(3);
        } else {
            listLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            pmList.adapter.setState(2);
        }
        // The edited params take effect only once they are set back on the list view.
        pmList.listView.setLayoutParams(listLp);
    }

    @Override
    public void onSearchCleared() {
        // This cast requires the list view to sit inside a LinearLayout.
        LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) pmList.listView.getLayoutParams();
        // 清除搜索时重新设置回铺满全屏。
        listLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        pmList.listView.setLayoutParams(listLp);
    }
}
