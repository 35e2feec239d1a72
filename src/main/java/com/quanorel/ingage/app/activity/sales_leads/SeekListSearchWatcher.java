/*
 * Filters the seek list as the search text changes. Empty text shows the history panel when
 * historyList has entries, and the no-result view otherwise. Any other text hides the history and
 * shows the titles from initialValues whose name or pinyin contains the trimmed text.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

class SeekListSearchWatcher implements TextWatcher {

    final SeekList owner;

    SeekListSearchWatcher(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // isEmpty is true only for null or zero length, so whitespace-only text takes the search
        // branch.
        if (TextUtils.isEmpty(s)) {
            // 当搜索框中的内容为空时
            owner.searchOnLineView.setVisibility(View.GONE);
            owner.seekListView.setVisibility(View.GONE);
            if (owner.historyList.isEmpty()) {
                owner.historyTextView.setVisibility(View.GONE);
                owner.keywordView.setVisibility(View.GONE);
                owner.clearView.setVisibility(View.GONE);
                // 熱門搜索數據
                owner.noResultLayout.setVisibility(View.VISIBLE);
                owner.noResultText.setVisibility(View.VISIBLE);

                owner.historyLayout.setVisibility(View.GONE);

            } else {
                // The history views, clear button and keyword hint appear together only when
                // history exists.
                owner.historyLayout.setVisibility(View.VISIBLE);
                owner.noResultLayout.setVisibility(View.GONE);
                owner.noResultText.setVisibility(View.GONE);

                owner.historyTextView.setVisibility(View.VISIBLE);
                owner.keywordView.setVisibility(View.VISIBLE);
                owner.clearView.setVisibility(View.VISIBLE);
                owner.showKeywordHint();
            }
            // 绑定事件
            owner.refreshHistory();
            owner.updateNoResultView();

        } else {
            // 当搜索框中有内容时
            owner.seekListView.setVisibility(View.VISIBLE);
            owner.historyLayout.setVisibility(View.GONE);
            owner.noResultLayout.setVisibility(View.GONE);
            owner.noResultText.setVisibility(View.GONE);

            owner.searchOnLineView.setVisibility(View.VISIBLE);
            owner.historyTextView.setVisibility(View.GONE);
            owner.keywordView.setVisibility(View.GONE);
            owner.clearView.setVisibility(View.GONE);

            // 获取搜索数据
            ArrayList<JsonElementTitle> seekTitles = new ArrayList<JsonElementTitle>();
            // Matching is a case-sensitive substring search on the trimmed box text, not on s.
            // Example: text " ab " trims to "ab" and matches pinyin "zabc". Text "  " trims to "",
            // which every string contains, so all titles with a name or pinyin match.
            for (JsonElementTitle jsonElementTitle : owner.initialValues) {
                // Checked for each title; a null text adds nothing.
                if (owner.searchEdit.getText() != null) {
                    if ((jsonElementTitle.name != null && jsonElementTitle.name.contains(owner.searchEdit.getText().toString()
                            .trim()))
                            || (jsonElementTitle.pinyin != null && jsonElementTitle.pinyin.contains(owner.searchEdit.getText()
                            .toString().trim()))) {
                        seekTitles.add(jsonElementTitle);
                    }
                }

            }
            // 绑定数据
            owner.adapter.setItems(seekTitles);
            owner.seekListView.setAdapter(owner.adapter);
            // 绑定事件
            owner.updateNoResultView();
        }
    }
}
