/*
 * Opens the MultiSelectedList screen for the titles collected in an AccountSelectionAdapter.
 * updateSelectionState sets this listener on the summary bar only while at least one account is
 * selected.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenSelectionListener implements View.OnClickListener {
        final AccountSelectionAdapter adapter;

        OpenSelectionListener(AccountSelectionAdapter selectionAdapter) {
            this.adapter = selectionAdapter;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Intent intent = new Intent(adapter.context,
                    MultiSelectedList.class);
            intent.putExtra(
                    "title",
                    LabelUtils.getTemplateString(adapter.context,
                            R.string.account_sms_selected));
            // The extras carry the summary title template, the adapter's titles from getAllTitles,
            // multi-choice turned on and a list type. The result returns to the activity under
            // request code 35.
            intent.putExtra("list", adapter.getAllTitles());
            intent.putExtra("choose_many", true);
            intent.putExtra("list_type", 7);
            ((Activity)adapter.context).startActivityForResult(intent,
                    35);
        }
    }
