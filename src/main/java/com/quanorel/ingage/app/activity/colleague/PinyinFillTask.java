/*
 * Background job that loads every colleague from the local database through ColleagueDbHelper.
 * Each colleague with an empty short_pinyin is passed to ColleagueDbHelper.updatePinyin. The list
 * is cleared when the loop ends.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonColleague;

import java.util.ArrayList;

final class PinyinFillTask implements Runnable {


    final Context context;

    PinyinFillTask(Context context) {
        this.context = context;
    }

    public void run() {
        ArrayList<JsonColleague> cols = ColleagueDbHelper.queryAllColleagues(context);
        for (JsonColleague col : cols) {
            if (TextUtils.isEmpty(col.short_pinyin)) {
                ColleagueDbHelper.updatePinyin(col, context);
            }
        }
        cols.clear();
    }
}
