/*
 * Handles the smart view returned for the object list and finishes setting up the screen.
 * onSuccess runs these steps in order: restore saved views, install the result, pick a filter,
 * carry over values from list.newSmartView, apply defaults, build the title and filter UI, set up
 * the multi-select header, then hide loading and call onPrepareData. The three listeners it
 * creates reach the activity through its list field.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonFilter;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalListNew;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Arrays;

class ObjectListLoadCallback extends ResultHandler {
    final ObjectList list;

    ObjectListLoadCallback(ObjectList objectList, Context context) {
        super(context);
        list = objectList;
    }

    @Override
    protected void onSuccess( JsonElement result) {
        // restoreSmartViews runs before smartView is reassigned, so any read of list.smartView
        // inside it still sees the previous value.
        list.restoreSmartViews();
        list.smartView = (JsonSmartView) result;
        // For app id 522 with a positive stored lead count, the filter becomes the last one whose
        // isMy is above zero, since each later match overwrites the earlier one.
        if (list.getAppId() == 522 && AppPreferences.getLeadCount() > 0) {
            for (JsonFilter filter : list.smartView.filters) {
                if (filter.isMy > 0) {
                    list.filterId = filter.id;
                }
            }
        }
        // A filterId still 0 falls back to the first filter. An empty filter list leaves it at 0.
        if (list.filterId == 0 && list.smartView != null && !list.smartView.filters.isEmpty()) {
            list.filterId = list.smartView.filters.get(0).id;
        }
        list.applySortOrder();
        // Each item takes the value of the newSmartView item with the same id and smartViewId. For
        // user-like fields (USER_KEYS, ownerId, order.accountId), that item's options are also
        // appended.
        if (list.newSmartView != null) {
            for (JsonItem item : list.smartView.items) {
                for (int i = 0; i < list.newSmartView.items.size(); i++) {
                    JsonItem i2 = list.newSmartView.items.get(i);
                    if (item.id == i2.id && item.smartViewId == i2.smartViewId) {
                        item.setItemValue(i2.getItemValue());
                        if (Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName()) || item.getEntryPropertyNameOnly().equals("ownerId") || item.getEntryPropertyName().equals("order.accountId")) {
                            item.values.addAll(i2.values);
                        }
                    }
                }
            }
        }
        for (JsonItem item2 : list.smartView.items) {
            // An empty opportunity.entityType defaults to "0".
            if (item2.getEntryPropertyName().equals("opportunity.entityType") && TextUtils.isEmpty(item2.getItemValue())) {
                item2.setItemValue("0");
            }
            // approval.result defaults to its first option's id only when all of these hold: the
            // approval no-filter preference is off, the view's condition for 2 is empty or "[]",
            // and the item has options.
            if (!AppContext.getInstance().getPreferences().getBoolean(ApprovalListNew.PREF_KEY_APPROVAL_NO_FILTER, false) && item2.getEntryPropertyName().equals("approval.result") && (TextUtils.isEmpty(list.smartView.getConditions(2L)) || TextUtils.equals(list.smartView.getConditions(2L), "[]")) && !item2.values.isEmpty()) {
                item2.setItemValue("" + item2.values.get(0).id);
            }
        }
        // The title and filter UI are built only after the copying and defaults above, so they
        // start from those values.
        list.setupTitle();
        list.setupSmartView(list.smartView);
        list.refreshSelectedItems();
        // In viewMode 0 the add button shows unless multi-select is on. Its clicks keep the
        // listener the list's setupAdapterView gave it.
        if (list.loadMode == 0) {
            if (list.chooseMany) {
                list.addButton.setVisibility(View.GONE);
            } else {
                list.addButton.setVisibility(View.VISIBLE);
            }
            // initialized is set only in load mode 0.
            list.initialized = true;
            list.updateSortLayoutVisibility();
        }
        // In multi-select mode the header swaps the title for a "selected" counter shown as 0, a
        // disabled next-step button, a cancel button in place of back, and a search bar labelled
        // with the screen name.
        if (list.header != null) {
            View selected = list.header.findViewById(R.id.selected);
            if (list.chooseMany) {
                list.titleLayout.setVisibility(View.GONE);
                selected.setVisibility(View.VISIBLE);
                ((TextView) selected.findViewById(R.id.selected_text)).setText(LabelUtils.getTemplateString(list, R.string.account_sms_more_selected).replace("N", "0"));
                selected.findViewById(R.id.object_arrow).setVisibility(View.GONE);
                list.confirmButton = (TextView) list.header.findViewById(R.id.confirm);
                list.confirmButton.setVisibility(View.VISIBLE);
                list.confirmButton.setEnabled(false);
                list.confirmButton.setTextColor(Color.parseColor("#ffffff"));
                list.confirmButton.setText(LabelUtils.getTemplateString(list, R.string.next_step));
                list.confirmButton.setOnClickListener(new ConfirmSelectionListener(this));
                View cancelButton = list.findViewById(R.id.cancel);
                cancelButton.setOnClickListener(new CancelListener(this));
                cancelButton.setVisibility(View.VISIBLE);
                list.findViewById(R.id.back).setVisibility(View.GONE);
                View selectPanel = list.findViewById(R.id.search_on_line_for_select);
                selectPanel.setVisibility(View.VISIBLE);
                ((TextView) list.findViewById(R.id.seek_text)).setText(LabelUtils.getTemplateString(list, R.string.search) + list.getScreenName());
                selectPanel.setOnClickListener(new SearchSelectListener(this));
            } else {
                selected.setVisibility(View.GONE);
            }
        }
        // updateSortLayoutVisibility and refreshSelectedItems already ran above. They run again
        // after the loading view is hidden and the chip styles are updated.
        list.hideLoading();
        list.updateChipStyles();
        list.updateSortLayoutVisibility();
        list.refreshSelectedItems();
        // The first page loads once the smart view has set the filter.
        list.onPrepareData();
    }

    /**
     * Nothing extra is done on error, and since onSuccess does not run, onPrepareData is not
     * called from here.
     */
    @Override
    protected void onErrorHandled() {
    }
}
