/*
 * Merges a page of server results into SelectSearch. onSuccess clears or appends to dataList by
 * pageNumber, reads the response by listKind, stores this page's size in resultCount and sets the
 * adapter state from it. When the whole result set is empty it shows a message naming the list and
 * the search key. onErrorHandled reverses the page step and sets state 0.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Adapter.AccountPickerAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderListAdapter;
import com.quanorel.ingage.app.activity.partner.JsonPartners;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccounts;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaLeads;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Handles server pages for SelectSearch. Each case casts result to the type that matches
 * listKind, the kind of record the screen searches. pageNumber is the page doSearch asked for.
 */
class SelectSearchRequestCallback extends ResultHandler {

    final SelectSearch selectSearch;

    SelectSearchRequestCallback(SelectSearch mSelectSearch, Context context) {
        super(context);
        selectSearch = mSelectSearch;
    }

    @Override
    protected void onSuccess(JsonElement result) {

        // doSearch raised pageNumber before asking, so page 1 clears old data. Later pages append.
        if (selectSearch.pageNumber <= 1) {
            // Clearing both lists keeps neither the activity list nor the adapter list showing
            // rows from the previous key.
            selectSearch.dataList.clear();
            selectSearch.adapter.getItems().clear();
        }
        switch (selectSearch.listKind) {
            case 0:
            // Kinds 0 and 13 share the JsonAccounts shape.
            case 13:
                JsonAccounts jsonAccounts = (JsonAccounts) result;
                selectSearch.dataList.addAll(jsonAccounts.accounts);
                // resultCount counts this page only: after pages of 10 and 3 rows, dataList has 13
                // and resultCount is 3.
                selectSearch.resultCount = jsonAccounts.accounts.size();
                break;
            case 1:
                JsonOpportunities jsonOpportunities = (JsonOpportunities) result;
                selectSearch.dataList.addAll(jsonOpportunities.opportunities);
                selectSearch.resultCount = jsonOpportunities.opportunities
                        .size();
                break;
            case 2:
                JsonContacts jsonContacts = (JsonContacts) result;
                selectSearch.dataList.addAll(jsonContacts.contacts);
                selectSearch.resultCount = jsonContacts.contacts.size();
                break;
            case 3:
                JsonResources jsonResources = (JsonResources) result;
                selectSearch.dataList.addAll(jsonResources.files);
                selectSearch.resultCount = jsonResources.files.size();
                break;
            case 4:
                JsonLeads jsonLeads = (JsonLeads) result;
                selectSearch.dataList.addAll(jsonLeads.leads);
                selectSearch.resultCount = jsonLeads.leads.size();
                break;
            case 5:
                JsonProducts jsonProducts = (JsonProducts) result;
                selectSearch.dataList.addAll(jsonProducts.products);
                selectSearch.resultCount = jsonProducts.products.size();
                break;
            case 6:
                JsonAccounts jsonMissionAccounts = (JsonAccounts) result;
                selectSearch.dataList.addAll(jsonMissionAccounts.accounts);
                selectSearch.resultCount = jsonMissionAccounts.accounts.size();
                // searchText ends as the partakeStatus of the last account in this page; an empty
                // page leaves it unchanged. The adapter must be an AccountPickerAdapter.
                for (int i = 0; i < jsonMissionAccounts.accounts.size(); i++) {
                    ((AccountPickerAdapter) selectSearch.adapter).searchText = jsonMissionAccounts.accounts
                            .get(i).partakeStatus;
                }
                break;
            case 7:
                // Status names of each page are appended to the adapter's statusNames, so the
                // adapter must be a MarketListAdapter or the cast throws ClassCastException.
                JsonObjectList jsonMarketList = (JsonObjectList) result;
                selectSearch.dataList.addAll(jsonMarketList.campaignses);
                selectSearch.resultCount = jsonMarketList.campaignses.size();
                ((MarketListAdapter) selectSearch.adapter).statusNames
                        .addAll(jsonMarketList.statusNames);
                break;
            case 8:
                JsonOrders jsonOrders = (JsonOrders) result;
                // The adapter must be an OrderListAdapter. Its status lists are replaced on every
                // page.
                selectSearch.dataList.addAll(jsonOrders.jsonOrders);
                selectSearch.resultCount = jsonOrders.jsonOrders.size();
                ((OrderListAdapter) selectSearch.adapter).selectItemList = jsonOrders.po_status;
                ((OrderListAdapter) selectSearch.adapter).selectedItemList = jsonOrders.ro_status;
                // Unlike the status lists, selectItems grows with every page and is not cleared on
                // page 1, since the clearing step above empties only dataList and the adapter
                // list.
                selectSearch.selectItems.addAll(jsonOrders.selectItems);
                break;
            case 10:
                JsonCustomizes jsonCustomizes = (JsonCustomizes) result;
                selectSearch.dataList.addAll(jsonCustomizes.customizes);
                selectSearch.resultCount = jsonCustomizes.customizes.size();
                break;
            case 11:
                // Kinds 11 and 12 also keep the whole response in highSeaAccounts or highSeaLeads;
                // each page replaces it, so the field holds the latest page and not a merged one.
                selectSearch.highSeaAccounts = (JsonHighSeaAccounts) result;
                selectSearch.dataList.addAll(selectSearch.highSeaAccounts.accounts);
                selectSearch.resultCount = selectSearch.highSeaAccounts.accounts
                        .size();
                break;
            case 12:
                selectSearch.highSeaLeads = (JsonHighSeaLeads) result;
                selectSearch.dataList.addAll(selectSearch.highSeaLeads.leads);
                selectSearch.resultCount = selectSearch.highSeaLeads.leads
                        .size();
                break;
            case 14:
                JsonTerminals jsonTerminals = (JsonTerminals) result;
                selectSearch.dataList.addAll(jsonTerminals.terminals);
                selectSearch.resultCount = jsonTerminals.terminals.size();
                break;
            // Kinds 14 to 17 all read JsonTerminals.terminals the same way.
            case 15:
                JsonTerminals jsonMdc = (JsonTerminals) result;
                selectSearch.dataList.addAll(jsonMdc.terminals);
                selectSearch.resultCount = jsonMdc.terminals.size();
                break;
            case 16:
                JsonTerminals jsonTmt = (JsonTerminals) result;
                selectSearch.dataList.addAll(jsonTmt.terminals);
                selectSearch.resultCount = jsonTmt.terminals.size();
                break;
            case 17:
                JsonTerminals jsonExhibition = (JsonTerminals) result;
                selectSearch.dataList.addAll(jsonExhibition.terminals);
                selectSearch.resultCount = jsonExhibition.terminals.size();
                break;
            case 20:
                JsonPartners jsonPartner = (JsonPartners) result;
                selectSearch.dataList.addAll(jsonPartner.partners);
                selectSearch.resultCount = jsonPartner.partners.size();
                break;
            // Other kinds append nothing and keep the previous resultCount, which still decides
            // the state below.
            default:
                break;
        }

        selectSearch.adapter.notifyDataSetChanged();
        selectSearch.adapter.setItems(selectSearch.dataList);

        // Fewer than 10 rows in this page sets state 2, and 10 or more sets state 0; e.g. a page
        // of 10 gives 0, a page of 9 gives 2.
        if (selectSearch.resultCount < Integer.valueOf("10").intValue()) {
            selectSearch.adapter.setState(2);
            selectSearch.adapter.setState(2);
        } else {
            selectSearch.adapter.setState(0);
            selectSearch.adapter.setState(0);
        }

        // Checks the adapter's list after setItems, so the message appears only when the whole
        // result set is empty. It is not hidden here when rows exist; SelectSearchTextWatcher
        // hides it on each edit.
        if (selectSearch.adapter.getItems().isEmpty()) {
            selectSearch.noResultWithTextView.setVisibility(View.VISIBLE);
            String listTitleName = selectSearch.getListTitle();
            // Every "entity" in the R.string.not_find_in template is replaced by the list title,
            // then every "key" by searchKey.
            selectSearch.noResultWithTextLabel
                    .setText(LabelUtils.getTemplateString(selectSearch,
                            R.string.not_find_in).replace("entity", listTitleName)
                            .replace("key", selectSearch.searchKey));
        }
    }

    @Override
    protected void onErrorHandled() {
        // Steps back the page doSearch raised, so the next request asks for the same page again.
        selectSearch.pageNumber--;
        // Sets state 0, the same value a full page sets in onSuccess.
        selectSearch.adapter.setState(0);
        selectSearch.adapter.setState(0);
    }
}
