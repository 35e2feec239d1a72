/*
 * Merges a page of server search results into SearchOnline. onSuccess clears the lists when page
 * is 1 or less and appends otherwise, reading the response by listType; it stores this page's size
 * in extraCount, updates the no-result text and sets the adapter state that
 * SearchOnlineScrollListener checks before loading more. onErrorHandled rolls page back and sets
 * state 0.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderListAdapter;
import com.quanorel.ingage.app.activity.partner.JsonPartners;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

/**
 * Handles server pages for SearchOnline. Each case casts result to the type that listType's
 * search returns. A listType with no case appends nothing.
 */
class SearchOnlineRequestCallback extends ResultHandler {

    final SearchOnline searchOnline;

    SearchOnlineRequestCallback(SearchOnline mSearchOnline, Context context) {
        super(context);
        searchOnline = mSearchOnline;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Page 1 or lower, including 0, starts a fresh result set: both the activity's items and
        // the adapter's own list are emptied so no rows from an earlier search remain.
        if (searchOnline.page <= 1) {
            searchOnline.items.clear();
            searchOnline.adapter.getItems().clear();
        }
        switch (searchOnline.listType) {
            case 0:
                JsonAccounts jsonAccounts = (JsonAccounts) result;
                searchOnline.items.addAll(jsonAccounts.accounts);
                // extraCount is this page only: after pages of 10 and 4 rows, items holds 14 but
                // extraCount is 4.
                searchOnline.extraCount = jsonAccounts.accounts.size();
                break;
            case 1:
                JsonOpportunities jsonOpportunities = (JsonOpportunities) result;
                searchOnline.items.addAll(jsonOpportunities.opportunities);
                searchOnline.extraCount = jsonOpportunities.opportunities
                        .size();
                break;
            case 2:
                JsonContacts jsonContacts = (JsonContacts) result;
                searchOnline.items.addAll(jsonContacts.contacts);
                searchOnline.extraCount = jsonContacts.contacts.size();
                break;
            case 3:
                JsonResources jsonResources = (JsonResources) result;
                searchOnline.items.addAll(jsonResources.files);
                searchOnline.extraCount = jsonResources.files.size();
                break;
            case 4:
                JsonLeads jsonLeads = (JsonLeads) result;
                searchOnline.items.addAll(jsonLeads.leads);
                searchOnline.extraCount = jsonLeads.leads.size();
                break;
            case 5:

                JsonProducts jsonProducts = (JsonProducts) result;
                int serverPageSize = jsonProducts.products.size();
                Iterator<JsonProduct> it;
                // drop products whose ids are already selected
                if (!TextUtils.isEmpty(searchOnline.productIds)) {
                    // productIds is underscore-joined, e.g. "12_34" yields 12 and 34; a segment
                    // that is not a long makes Long.valueOf throw NumberFormatException.
                    String[] ids = searchOnline.productIds.split("_");
                    for (int i = 0; i < ids.length; i++) {
                        it = jsonProducts.products.iterator();
                        // The break stops after one removal, so for each id only the first product
                        // with that id is dropped.
                        while (it.hasNext()) {
                            JsonProduct product = it.next();
                            if (product.id == Long.valueOf(ids[i]).longValue()) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }
                // E.g. the server sends 10 and 3 are already selected: 7 rows are added but
                // extraCount is 10, so state stays 0 and scrolling keeps loading.
                searchOnline.items.addAll(jsonProducts.products);
                // Counts the page as the server returned it, before already selected products
                // were removed.
                searchOnline.extraCount = serverPageSize;
                break;
            case 7:
                // Status names of each page are appended to the adapter's statusNames, so the
                // adapter must be a MarketListAdapter or the cast throws ClassCastException.
                JsonObjectList jsonMarketList = (JsonObjectList) result;
                searchOnline.items.addAll(jsonMarketList.campaignses);
                searchOnline.extraCount = jsonMarketList.campaignses.size();
                ((MarketListAdapter) searchOnline.adapter).statusNames
                        .addAll(jsonMarketList.statusNames);
                break;
            case 8:
                JsonOrders jsonOrders = (JsonOrders) result;
                // The adapter must be an OrderListAdapter. po_status and ro_status replace its
                // lists on every page, while selectItems accumulate. extraCount is the size of this
                // page.
                searchOnline.items.addAll(jsonOrders.jsonOrders);
                searchOnline.extraCount = jsonOrders.jsonOrders.size();
                ((OrderListAdapter) searchOnline.adapter).selectItemList = jsonOrders.po_status;
                ((OrderListAdapter) searchOnline.adapter).selectedItemList = jsonOrders.ro_status;
                searchOnline.selectItems.addAll(jsonOrders.selectItems);
                break;
            case 10:
                JsonCustomizes jsonCustomizes = (JsonCustomizes) result;
                searchOnline.items.addAll(jsonCustomizes.customizes);
                searchOnline.extraCount = jsonCustomizes.customizes.size();
                break;
            case 14:
                JsonTerminals jsonTerminals = (JsonTerminals) result;
                searchOnline.items.addAll(jsonTerminals.terminals);
                searchOnline.extraCount = jsonTerminals.terminals.size();
                break;
            case 16:
                // Case 16 reads the same JsonTerminals shape as case 14.
                JsonTerminals jsonMdc = (JsonTerminals) result;
                searchOnline.items.addAll(jsonMdc.terminals);
                searchOnline.extraCount = jsonMdc.terminals.size();
                break;
            case 20:
                JsonPartners jsonPartner = (JsonPartners) result;
                searchOnline.items.addAll(jsonPartner.partners);
                searchOnline.extraCount = jsonPartner.partners.size();
                break;
            // Other listType values add nothing and leave extraCount at its previous value, which
            // still decides the state below.
            default:
                break;
        }
        // Follows the whole accumulated list, so an empty later page keeps the text hidden when
        // earlier pages had rows.
        if (searchOnline.items.isEmpty()) {
            searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.VISIBLE);
        } else {
            searchOnline.noResultView.findViewById(R.id.no_result_text)
                    .setVisibility(View.GONE);
        }
        searchOnline.adapter.notifyDataSetChanged();
        searchOnline.adapter.setItems(searchOnline.items);
        // Fewer than 10 rows in this page sets state 2, which stops scroll loading; 10 or more
        // sets state 0, so coming to rest at the list's end calls requestPage again. E.g. 10 rows
        // gives 0, 9 gives 2.
        if (searchOnline.extraCount < Integer.valueOf("10").intValue()) {
            searchOnline.adapter.setState(2);
            searchOnline.adapter.setState(2);
        } else {
            searchOnline.adapter.setState(0);
            searchOnline.adapter.setState(0);
        }
        // After any server result the search-online prompt is hidden, since the list now shows
        // server rows.
        searchOnline.noResultView.findViewById(R.id.search_on_line)
                .setVisibility(View.GONE);

    }

    @Override
    protected void onErrorHandled() {
        // Drops page back by one after the failure; state 0 lets SearchOnlineScrollListener
        // request again when the list rests at its end.
        searchOnline.page--;
        searchOnline.adapter.setState(0);
        searchOnline.adapter.setState(0);
    }
}
