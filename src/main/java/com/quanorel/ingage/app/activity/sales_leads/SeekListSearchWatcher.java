package com.quanorel.ingage.app.activity.sales_leads;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * On every text change, switches SeekList between the history or hot-search view and filtered
 * results.
 */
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
        // With empty text, hot search shows only when there is no history; otherwise history
        // replaces it.
        if (TextUtils.isEmpty(s)) {
            // 当搜索框中的内容为空时
            owner.clearButton.setVisibility(View.GONE);
            owner.resultList.setVisibility(View.GONE);
            if (owner.historyItems.isEmpty()) {
                owner.historyHeader.setVisibility(View.GONE);
                owner.historyContainer.setVisibility(View.GONE);
                owner.historyDivider.setVisibility(View.GONE);
                // 熱門搜索數據
                owner.hotSearchTitle.setVisibility(View.VISIBLE);
                owner.hotSearchLayout.setVisibility(View.VISIBLE);

                owner.historyPanel.setVisibility(View.GONE);

            } else {
                owner.historyPanel.setVisibility(View.VISIBLE);
                owner.hotSearchTitle.setVisibility(View.GONE);
                owner.hotSearchLayout.setVisibility(View.GONE);

                owner.historyHeader.setVisibility(View.VISIBLE);
                owner.historyContainer.setVisibility(View.VISIBLE);
                owner.historyDivider.setVisibility(View.VISIBLE);
                owner.showHistory();
            }
            // 绑定事件
            owner.bindHistoryEvents();
            owner.bindEvents();

        } else {
            // 当搜索框中有内容时
            owner.resultList.setVisibility(View.VISIBLE);
            owner.historyPanel.setVisibility(View.GONE);
            owner.hotSearchTitle.setVisibility(View.GONE);
            owner.hotSearchLayout.setVisibility(View.GONE);

            owner.clearButton.setVisibility(View.VISIBLE);
            owner.historyHeader.setVisibility(View.GONE);
            owner.historyContainer.setVisibility(View.GONE);
            owner.historyDivider.setVisibility(View.GONE);

            // 获取搜索数据
            List<JsonElementTitle> seekTitles = new ArrayList<JsonElementTitle>();
            // Matches are rebuilt from allTitles on each change, by substring on name or pinyin.
            for (JsonElementTitle jsonElementTitle : owner.allTitles) {
                if (owner.searchInput.getText() != null) {
                    // The query is trimmed, and String.contains is case-sensitive; a title with
                    // null name and null pinyin never matches.
                    if ((jsonElementTitle.name != null && jsonElementTitle.name.contains(owner.searchInput.getText().toString()
                            .trim()))
                            || (jsonElementTitle.pinyin != null && jsonElementTitle.pinyin.contains(owner.searchInput.getText()
                            .toString().trim()))) {
                        seekTitles.add(jsonElementTitle);
                    }
                }

            }
            // 绑定数据
            owner.resultAdapter.setItems(seekTitles);
            // The adapter is rebound after setItems so the list shows the new matches.
            owner.resultList.bindAdapter(owner.resultAdapter);
            // 绑定事件
            owner.bindEvents();
        }
    }
}
