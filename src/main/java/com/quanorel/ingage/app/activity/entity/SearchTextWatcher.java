package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Switches the search screen between the history view and filtered results each time the text
 * changes.
 */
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
        // Whitespace-only text counts as empty. The results are hidden, and either the history or
        // the empty placeholder is shown.
        if (TextUtils.isEmpty(s.toString().trim()))
        {
            list.searchOnLineView.setVisibility(4);
            list.seekList.setVisibility(8);
            if (list.searchHistory.isEmpty())
            {
                list.noResultNoText.setVisibility(0);
                list.noResultText.setVisibility(0);
                list.addDataLayout.setVisibility(8);
                list.historyText.setVisibility(8);
                list.keywordText.setVisibility(8);
                list.clearText.setVisibility(8);
            } else
            {
                list.addDataLayout.setVisibility(0);
                list.noResultNoText.setVisibility(8);
                list.noResultText.setVisibility(8);
                list.historyText.setVisibility(0);
                list.keywordText.setVisibility(0);
                list.clearText.setVisibility(0);
                list.refreshSearchHistory();
            }
            // The search state is reset and the layout refreshed in both the history case and the
            // placeholder case.
            list.updateSearchHint();
            list.updateNoResultView();
        } else
        {
            list.addDataLayout.setVisibility(8);
            list.seekList.setVisibility(0);
            list.noResultNoText.setVisibility(8);
            list.noResultText.setVisibility(8);
            list.searchOnLineView.setVisibility(0);
            list.historyText.setVisibility(8);
            list.keywordText.setVisibility(8);
            list.clearText.setVisibility(8);
            ArrayList jsonItems = new ArrayList();

            // match the search text against item names and order numbers
            for (Iterator localIterator = list.getSearchItems().iterator(); localIterator.hasNext(); ) {
                JsonElementTitle item = (JsonElementTitle)localIterator.next();
                // Matching is a case-insensitive substring test on the trimmed text. Items with a
                // null name are not matched by name.
                if (list.searchEdit.getText() != null && item.name != null && item.name.toLowerCase().contains(list.searchEdit.getText().toString().trim().toLowerCase()))
                    jsonItems.add(item);
                // Orders are also matched on po; an order that matches on both name and po is
                // added once.
                else if ((item instanceof JsonOrder)  && list.searchEdit.getText() != null && ((JsonOrder)item).po != null && (((JsonOrder)item).po).toLowerCase().contains(list.searchEdit.getText().toString().trim().toLowerCase())){
                    jsonItems.add(item);
                }
            }

            // The result list is rebound to the adapter on every text change.
            list.seekAdapter.setItems(jsonItems);
            list.seekList.setAdapter(list.seekAdapter);
            list.updateNoResultView();
        }
    }
}
