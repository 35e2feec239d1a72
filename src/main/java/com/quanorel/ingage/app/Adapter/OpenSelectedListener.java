/*
 * Opens the multi-selection list with every title the adapter holds, waiting for a result under
 * request code 35. The adapter's context must be an Activity or the cast fails. updateSelectedView
 * attaches this listener only while at least one title is selected.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenSelectedListener implements View.OnClickListener {

    final ProductFolderListAdapter adapter;

    OpenSelectedListener(ProductFolderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.context, MultiSelectedList.class);
        intent.putExtra("list", adapter.getAllTitles());
        intent.putExtra("list_type", 5);
        intent.putExtra("title", LabelUtils.getTemplateString(adapter.context, R.string.selected_product));
        ((Activity) adapter.context).startActivityForResult(intent, 35);
    }
}
