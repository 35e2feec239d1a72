/*
 * Opens the search screen from the multi-select search bar, choosing the search type from the
 * list's belong id.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.constants.EntityHelper;

class SearchSelectListener implements View.OnClickListener {
    final ObjectListLoadCallback parent;

    SearchSelectListener(ObjectListLoadCallback objectListLoadCallback) {
        parent = objectListLoadCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Belong ids map to select types: idOne 0, idTwo 2, idThree 1, idEleven 4, idSix 7,
        // idThirtyFive 8. Any other id except idSixtySix makes the click do nothing.
        int selectType = 0;
        if (parent.list.getBelongId() == EntityHelper.EntityKeys.idOne) {
            selectType = 0;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idTwo) {
            selectType = 2;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idThree) {
            selectType = 1;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idEleven) {
            selectType = 4;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idSix) {
            selectType = 7;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idThirtyFive) {
            selectType = 8;
        } else if (parent.list.getBelongId() == EntityHelper.EntityKeys.idSixtySix) {
            // idSixtySix starts SelectSearch directly, with list_type 14, type idSixtySix,
            // select_type 4 and request code 61, instead of going through SelectSearch.start.
            Intent intent = new Intent(parent.list, SelectSearch.class);
            intent.putExtra("list_type", 14);
            intent.putExtra("type", EntityHelper.EntityKeys.idSixtySix);
            intent.putExtra("select_type", 4);
            parent.list.startActivityForResult(intent, 61);
            return;
        } else {
            return;
        }
        // The mode is 4 when multi-select is on or the list is choosing for an object, otherwise
        // 3. For example, a single-select list not choosing for an object uses 3.
        int selectMode = parent.list.chooseMany ? 4 : 3;
        if (parent.list.chooseForObject) {
            selectMode = 4;
        }
        // The search text starts empty.
        SelectSearch.start(parent.list, selectType, "", selectMode);
    }
}
