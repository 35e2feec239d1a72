/*
 * Sets up the Transformation screen from the conversion info reply. On an ok reply it enables
 * confirm, decides whether the high sea pool row shows and fills the account type row. It also
 * rebuilds the account and contact field containers with new holders, records which of state, city
 * and region exist, and binds the region and address helpers. A failed reply shows the server
 * code's text and closes the screen. Afterwards it warns about an existing account or contact and,
 * when addOpportunity is set, clicks add_more_layout.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

/**
 * 线索转换信息回调
 */
class TransformationInfoCallback extends ResultHandler {
    final Transformation activity;

    TransformationInfoCallback(Transformation transformation, Context context) {
        super(context);
        activity = transformation;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The reply is stored before isResultOk is checked. The code after the if/else reads it
        // again, so even a failed reply is read for isExistAccount, isExistContact and
        // addOpportunity.
        activity.jsonTransformation = (JsonTransformation) result;
        if (activity.jsonTransformation.isResultOk()) {
            TextView textView = (TextView) activity.titleBar.findViewById(R.id.confirm);
            textView.setEnabled(true);
            if (activity.jsonTransformation != null) {
                // An empty pool list hides the pool row and the divider under the account type
                // row. In that case selectedHighSea is left unchanged.
                if (activity.jsonTransformation.highSeaPools.isEmpty()) {
                    activity.highSeaLine.setVisibility(View.GONE);
                    activity.accountTypeLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                } else {
                    // Pools are used only when the highSea permission equals 1. With a single
                    // pool, for example [P], the row stays hidden but P is still selected. With
                    // several pools, the row is shown with the first pool preset.
                    if (JsonMenuPermission.highSea() == 1) {
                        if (activity.jsonTransformation.highSeaPools.size() == 1) {
                            activity.highSeaLine.setVisibility(View.GONE);
                            activity.accountTypeLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                        } else {
                            activity.highSeaLine.setVisibility(View.VISIBLE);
                            activity.accountTypeLine.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                            TextView tv = (TextView) activity.highSeaLine.findViewById(R.id.choose_now);
                            tv.setText(activity.jsonTransformation.highSeaPools.get(0).name);
                        }
                        activity.selectedHighSea = activity.jsonTransformation.highSeaPools.get(0);
                    }
                }
                TextView account_text = (TextView) activity.accountTypeLine.findViewById(R.id.title_name);
                account_text.setText(LabelUtils.getTemplateString(activity, R.string.account_titel_name));
                TextView hint = (TextView) activity.accountTypeLine.findViewById(R.id.choose_now);
                hint.setHint(R.string.select_now);
                // With no account types, a toast is shown and the activity is finished.
                if (activity.jsonTransformation.accountEntityTypes.isEmpty()) {
                    activity.accountTypeLine.setVisibility(View.GONE);
                    LabelUtils.makeResToast(activity, R.string.no_account_type, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (activity.jsonTransformation.accountEntityTypes.size() < 1) {
                    activity.accountTypeLine.setVisibility(View.GONE);
                } else {
                    // With types present, the row is shown with accountTypeText and with edit_now
                    // and arrow hidden. The line after this if/else then hides the whole row in
                    // every case.
                    activity.accountTypeLine.setVisibility(View.VISIBLE);
                    activity.showChooseLine(activity.accountTypeLine);
                    TextView choose_now = (TextView) activity.accountTypeLine.findViewById(R.id.choose_now);
                    choose_now.setText(activity.accountTypeText);
                    activity.accountTypeLine.findViewById(R.id.edit_now).setVisibility(View.GONE);
                    activity.accountTypeLine.findViewById(R.id.arrow).setVisibility(View.GONE);
                }
                activity.accountTypeLine.setVisibility(View.GONE);
                activity.accMustItems = (LinearLayout) activity.findViewById(R.id.accMustItems);
                if (activity.jsonTransformation != null) {
                    activity.accMustItems.removeAllViews();
                    // A new account holder is created for each reply. It is given the full list of
                    // account items through setItems before any view is added.
                    activity.accountHolder = new EntityDataHolder(activity);
                    if (activity.jsonTransformation.accMustItems != null) {
                        activity.accountHolder.detailMode = true;
                        ArrayList<JsonItem> list = new ArrayList<>();
                        // The loop gathers the JsonItemValue entries into an ArrayList<JsonItem>
                        // for setItems.
                        for (JsonItemValue entity : activity.jsonTransformation.accMustItems)
                            list.add(entity);
                        activity.accountHolder.setItems(list);
                    }
                    View bottom = null;
                    // One extended view is added per account item, and the pool row's divider is
                    // shown once any item exists. The divider of the last view, held in bottom, is
                    // hidden so the list ends without a line under its final row.
                    for (JsonItemValue entity : activity.jsonTransformation.accMustItems) {
                        Log.e("我擦擦擦", entity.itemName);
                        bottom = activity.accountHolder.addExtendedItemView(activity.accMustItems, entity, null);
                        activity.highSeaLine.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    }
                    if (bottom != null) {
                        bottom.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    }
                }

                LinearLayout leads_my_items = (LinearLayout) activity.findViewById(R.id.conMustItems);

                if (activity.jsonTransformation != null) {
                    leads_my_items.removeAllViews();
                    // Contact fields follow the same pattern with their own holder and container.
                    // contactLine's divider starts hidden and is shown only when at least one
                    // contact item is added.
                    activity.contactHolder = new EntityDataHolder(activity);
                    View bottom = null;
                    activity.contactLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    for (JsonItemValue entity : activity.jsonTransformation.conMustItems) {
                        bottom = activity.contactHolder.addExtendedItemView(leads_my_items, entity, null);
                        activity.contactLine.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    }
                    if (bottom != null) {
                        bottom.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    }
                }

                // This pass only sets the flags to true; it does not clear them.
                for (JsonItem itemValue : activity.jsonTransformation.accMustItems) {
                    if ("state".equals(itemValue.getEntryPropertyNameOnly())) {
                        activity.hasState = true;
                    } else if ("city".equals(itemValue.getEntryPropertyNameOnly())) {
                        activity.hasCity = true;
                    } else if ("region".equals(itemValue.getEntryPropertyNameOnly())) {
                        activity.hasRegion = true;
                    }
                }

                // bindRegionItem is called for the state item only when state, city and region are
                // all present, so a form with state and city but no region skips it.
                // bindAddressItem is called for every address item.
                for (JsonItem itemValue : activity.jsonTransformation.accMustItems) {
                    if (activity.hasState && activity.hasCity && activity.hasRegion && "state".equals(itemValue.getEntryPropertyNameOnly())) {
                        activity.bindRegionItem(itemValue);
                    }
                    if ("address".equals(itemValue.getEntryPropertyNameOnly())) {
                        activity.bindAddressItem(itemValue);
                    }
                }
            }

        } else {
            // The server code is turned into its text for the toast and the screen is finished,
            // but execution still continues to the existence check below.
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(activity, activity.jsonTransformation.scode), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        //弹窗提示客户、联系人是否已存在
        String both = "object";
        String type = LabelUtils.getLabelFromApp(R.string.convert_exist);
        String channelType = "";

        // When an account already exists, with or without a contact, the pool row and the account
        // type divider are hidden as well. A contact alone only changes the message.
        if (activity.jsonTransformation.isExistAccount > 0 && activity.jsonTransformation.isExistContact > 0) {
            channelType = LabelUtils.getLabelFromApp(R.string.account_and_contact);
            activity.highSeaLine.setVisibility(View.GONE);
            activity.accountTypeLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else if (activity.jsonTransformation.isExistAccount > 0) {
            channelType = LabelUtils.getLabelFromApp(R.string.account);
            activity.highSeaLine.setVisibility(View.GONE);
            activity.accountTypeLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else if (activity.jsonTransformation.isExistContact > 0) {
            channelType = LabelUtils.getLabelFromApp(R.string.contact);
        }


        if (!TextUtils.isEmpty(channelType)) {
            type = type.replace(both, channelType);
            UiHelper.showAlertDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint), type,
                    LabelUtils.getLabelFromApp(R.string.confirm), null);
        }

        // Passing add_more_layout to the activity's own onClick takes the same path that a tap on
        // that view would.
        if (activity.jsonTransformation.addOpportunity) {
            activity.onClick(activity.findViewById(R.id.add_more_layout));
        }

    }

    @Override
    protected void onErrorHandled() {

    }
}
