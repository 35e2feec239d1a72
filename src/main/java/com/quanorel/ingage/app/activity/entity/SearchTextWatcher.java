/*
 * Drives the ObjectList search screen from the contents of the search box. Blank text hides the
 * result list and shows either the search history or the no-result texts. Any other text hides the
 * history, filters the searchable items and shows the matches in seekList.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Iterator;

class SearchTextWatcher
  implements TextWatcher
{

    SearchTextWatcher(ObjectList objectfragment)
    {
        list = objectfragment;
    }

    ObjectList list;
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public void afterTextChanged(Editable s)
    {
        // Text made only of whitespace counts as empty, so "   " is treated like "".
        if (TextUtils.isEmpty(s.toString().trim()))
        {
            list.searchOnLineView.setVisibility(View.INVISIBLE);
            list.seekList.setVisibility(View.GONE);
            // Which panel appears depends only on whether any search history exists.
            if (list.searchHistory.isEmpty())
            {
                list.noResultNoText.setVisibility(View.VISIBLE);
                list.noResultText.setVisibility(View.VISIBLE);
                list.addDataLayout.setVisibility(View.GONE);
                list.historyText.setVisibility(View.GONE);
                list.keywordText.setVisibility(View.GONE);
                list.clearText.setVisibility(View.GONE);
            } else
            {
                list.addDataLayout.setVisibility(View.VISIBLE);
                list.noResultNoText.setVisibility(View.GONE);
                list.noResultText.setVisibility(View.GONE);
                list.historyText.setVisibility(View.VISIBLE);
                list.keywordText.setVisibility(View.VISIBLE);
                list.clearText.setVisibility(View.VISIBLE);
                // The history list is refreshed only in the branch where it will be visible.
                list.refreshSearchHistory();
            }
            list.updateSearchHint();
            list.updateNoResultView();
        } else
        {
            list.addDataLayout.setVisibility(View.GONE);
            list.seekList.setVisibility(View.VISIBLE);
            list.noResultNoText.setVisibility(View.GONE);
            list.noResultText.setVisibility(View.GONE);
            list.searchOnLineView.setVisibility(View.VISIBLE);
            list.historyText.setVisibility(View.GONE);
            list.keywordText.setVisibility(View.GONE);
            list.clearText.setVisibility(View.GONE);
            // A new list is built on every change, so matches never carry over from earlier text.
            ArrayList jsonItems = new ArrayList();

            // match the search text against item names and order numbers
            for (Iterator localIterator = list.getSearchItems().iterator(); localIterator.hasNext(); ) {
                JsonElementTitle item = (JsonElementTitle)localIterator.next();
                // Matching is case-insensitive on the trimmed text; e.g. typing " ab " matches the
                // name "Lab Report". An order with a null name can still match on po.
                if (list.searchEdit.getText() != null && item.name != null && item.name.toLowerCase().contains(list.searchEdit.getText().toString().trim().toLowerCase()))
                    jsonItems.add(item);
                // Orders are also matched on po; an order that matches on both name and po is
                // added once.
                else if ((item instanceof JsonOrder)  && list.searchEdit.getText() != null && ((JsonOrder)item).po != null && (((JsonOrder)item).po).toLowerCase().contains(list.searchEdit.getText().toString().trim().toLowerCase())){
                    jsonItems.add(item);
                }
            }

            // The adapter is set again after its items change so the list redraws with the
            // matches; updateNoResultView then runs with the new items in place.
            list.seekAdapter.setItems(jsonItems);
            list.seekList.setAdapter(list.seekAdapter);
            list.updateNoResultView();
        }
    }
}
