/*
 * Filters the loaded SearchOnline items against a keyword and posts the outcome to the UI thread.
 * A non-empty keyword keeps each item that PinyinUtil.titleMatches accepts and hands the matches
 * to SearchOnlineResultsUpdater; a null or empty keyword posts SearchOnlineEmptyUpdater, which
 * shows the full list again.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class SearchOnlineFilterTask implements Runnable {

    final SearchOnline searchOnline;
    final String keyword;

    SearchOnlineFilterTask(SearchOnline mSearchOnline, String mKeyword) {
        searchOnline = mSearchOnline;
        keyword = mKeyword;
    }

    @Override
    public void run() {
        ArrayList<JsonElementTitle> matches = new ArrayList<JsonElementTitle>();

        if (!TextUtils.isEmpty(keyword)) {
            for (JsonElementTitle item : searchOnline.items) {
                if (com.quanorel.ingage.core.util.PinyinUtil.titleMatches(item,
                        keyword.toString())) {
                    matches.add(item);
                }
            }

            // Posted through runOnUiThread because the updater changes adapter contents and view
            // visibility.
            searchOnline.runOnUiThread(new SearchOnlineResultsUpdater(this,
                    matches));
        } else {
            searchOnline.runOnUiThread(new SearchOnlineEmptyUpdater(this));
        }
    }
}
