/*
 * Runs a keyword search when the keyboard's search action is pressed. It hides the keyboard and
 * trims the input. An empty keyword shows a toast. Otherwise the keyword is added to the history
 * only if absent, the history is saved, and CompanySearchList is opened with the keyword under
 * request code 99. Only the search action is consumed.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;

/**
 * 1.
 * 当搜索关键字为空的时候点击开始搜索，弹出提示
 *
 * 2.将搜索的历史记录规除最重复的
 *
 * 3.保存搜索记录到本地之后跳转到搜索报表
 */
class PagerSearchEditorActionListener implements TextView.OnEditorActionListener {
    final CompanyViewPager activity;

    PagerSearchEditorActionListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 点击搜索的时候隐藏虚拟键盘
            InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            String keyword = activity.searchEdit.getText().toString().trim();
            if(!TextUtils.isEmpty(keyword)) {

                // 将搜索的历史记录规除最重复的
                if(!activity.searchHistory.contains(keyword)) {
                    // Appending only unseen keywords keeps each term once, at the position of its
                    // first search.
                    activity.searchHistory.add(keyword);
                }

                // 保存历史记录
                activity.saveSearchHistory(activity.searchHistory);

                // 保存搜索记录到本地之后跳转到搜索报表
                Intent mapIntent = new Intent(activity, CompanySearchList.class);

                // CompanySearchList reads the keyword from the key_word extra, and the activity
                // receives its result under request code 99.
                mapIntent.putExtra("key_word", keyword);
                activity.startActivityForResult(mapIntent, 99);
            } else {
                Toast.makeText(activity, activity.getString(R.string.please_input_key_word), Toast.LENGTH_LONG).show();
            }
            // Returning true marks the search action as handled; any other action returns false,
            // so the default handling still applies.
            return true;
        } else {
            return false;
        }
    }
}
