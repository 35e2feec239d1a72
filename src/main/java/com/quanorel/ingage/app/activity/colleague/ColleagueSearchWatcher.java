/*
 * Filters ColleagueList as the user types in its search box, doing all its work in
 * afterTextChanged. An empty or blank query restores the full colleagues or departments list for
 * the current tab. Otherwise it builds a fresh match list, turns it into a sectioned list with
 * SortResultForCursorList and hands it to the matching adapter. Tab 0 matches colleagues by short
 * pinyin, full pinyin or name, and tab 1 leaves matching to PinyinUtil.titleMatches. Each run ends
 * with updateEmptyView, and both try blocks swallow exceptions, so the filtering block still runs
 * if the footer call throws.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class ColleagueSearchWatcher implements TextWatcher {
    final ColleagueList activity;
    ColleagueSearchWatcher(ColleagueList activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The sum footer is removed while any text is present and reset with 0 when the box is
        // empty.
        try {
            if (!TextUtils.isEmpty(s)) {
                activity.removeSumFooter();
            } else {
                activity.updateSumFooter(0);
            }
        } catch (Exception e) {
        }

        // 修改搜索框右侧"x"的显示情况
        try {
            if (TextUtils.isEmpty(s)) {
                activity.clearButton.setVisibility(View.GONE);
            } else {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
            // 搜索框内容为空，直接显示原列表
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
                // Whitespace-only input such as "  " also lands here, so it shows the full list
                // instead of searching for an empty key.
                switch (activity.currentTab) {
                    case 0:
                        activity.colleagueAdapter.setItems(activity.colleagues);
                        activity.colleagueAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        activity.departmentAdapter.setItems(activity.departments);
                        activity.departmentAdapter.notifyDataSetChanged();
                        // State 3 is chosen for an empty department list and 2 otherwise; the same
                        // rule is applied after a search in tab 1.
                        if (activity.departmentAdapter.getItems().isEmpty()) {
                            activity.departmentAdapter.setState(3);
                        } else {
                            activity.departmentAdapter.setState(2);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // The key is trimmed, so "zs " searches for "zs"; listsort stays an empty list
                // when nothing matches, which clears the adapter.
                String key = s.toString().trim();
                ArrayList listsort = new ArrayList();
                switch (activity.currentTab) {
                    case 0:
                        JsonColleagues jsonSearchColleagues = new JsonColleagues();
                        jsonSearchColleagues.colleages = new ArrayList<JsonColleague>();
                        // Every entry that is not a JsonElementTitleHref header is cast to
                        // JsonColleague, so a colleagues list holding other types would throw and
                        // be caught by the catch at the end.
                        for (JsonElementTitle colleagueTitle : activity.colleagues) {
                            if (colleagueTitle == null)
                                continue;
                            String namesGroup = null;
                            // namesGroup is whatever activity.joinStrings returns for the
                            // comma-split pinyin from index 0; it stays null when there is no
                            // pinyin, which shuts off the second branch.
                            if (colleagueTitle.pinyin != null) {
                                String[] source = colleagueTitle.pinyin.split(",");
                                int beginIndex = 0;
                                namesGroup = activity.joinStrings(source, beginIndex);
                            }
                            // First branch: the key is a substring of the short pinyin. The
                            // current user's own entry is never added by this branch, and nothing
                            // is added while currentUser or its uid is null.
                            if (activity.currentUser != null && activity.currentUser.getUid() != null
                                    && !(colleagueTitle instanceof JsonElementTitleHref)
                                    && colleagueTitle.short_pinyin != null && colleagueTitle.short_pinyin.contains(key)
                                    && !activity.currentUser.getUid().equals(((JsonColleague) colleagueTitle).uid) // 用户自己除外
                                    ) {
                                jsonSearchColleagues.colleages.add((JsonColleague) colleagueTitle);
                            } else if (activity.currentUser != null && activity.currentUser.getUid() != null && colleagueTitle.short_pinyin != null
                                    && !(colleagueTitle instanceof JsonElementTitleHref)
                                    && !TextUtils.isEmpty(namesGroup) && namesGroup.contains(key) // 根据拼音拼接的整字符串模糊查询
                                    && !activity.currentUser.getUid().equals(((JsonColleague) colleagueTitle).uid)
                                    ) {
                                // Second branch, reached when the full pinyin contains the key:
                                // the entry is added only if the key also starts with one of the
                                // short-pinyin letters. Example: short_pinyin "zs" with key
                                // "zhang" matches on "z", while key "hang" matches neither "z" nor
                                // "s" and is dropped.
                                String pinyinData = colleagueTitle.short_pinyin;
                                String[] investment = pinyinData.split("");
                                if (investment != null) {
                                    // split("") yields single characters and may yield a leading
                                    // empty string, which the isEmpty check skips.
                                    for (int i = 0; i < investment.length; i++) {
                                        // 搜索内容以某个拼音首字母开头时加入结果并跳出
                                        if (!investment[i].isEmpty() && key.startsWith(investment[i])) {
                                            jsonSearchColleagues.colleages.add((JsonColleague) colleagueTitle);
                                            break;
                                        }
                                    }
                                }
                            } else if (activity.currentUser != null && activity.currentUser.getUid() != null
                                    && !(colleagueTitle instanceof JsonElementTitleHref)
                                    && colleagueTitle.name != null && colleagueTitle.name.contains(key)) {
                                // 汉字的模糊查询

                                jsonSearchColleagues.colleages.add((JsonColleague) colleagueTitle);
                            }
                        }
                        // Matches from all three branches are sectioned here, including name
                        // matches, which have no uid test; with no matches, listsort stays empty.
                        if (!jsonSearchColleagues.colleages.isEmpty()) {
                            SortResultForCursorList sort = new SortResultForCursorList();
                            listsort = sort.buildSectionedList(jsonSearchColleagues);
                        }
                        activity.colleagueAdapter.setItems(listsort);
                        activity.colleagueAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        JsonDeparts jsonSearchDeparts = new JsonDeparts();
                        jsonSearchDeparts.departs = new ArrayList<JsonDepart>();
                        // Department search skips header rows and casts every other row to
                        // JsonDepart before collecting it.
                        for (JsonElementTitle departTitle : activity.departments) {
                            if (departTitle instanceof JsonElementTitleHref)
                                continue;
                            if (PinyinUtil.titleMatches(departTitle, key)) {
                                jsonSearchDeparts.departs.add((JsonDepart) departTitle);
                            }
                        }
                        if (!jsonSearchDeparts.departs.isEmpty()) {
                            SortResultForCursorList sort = new SortResultForCursorList();
                            listsort = sort.buildSectionedList(jsonSearchDeparts);
                        }
                        activity.departmentAdapter.setItems(listsort);
                        activity.departmentAdapter.notifyDataSetChanged();
                        if (activity.departmentAdapter.getItems().isEmpty()) {
                            activity.departmentAdapter.setState(3);
                        } else {
                            activity.departmentAdapter.setState(2);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Runs after either path, so the empty view reflects the adapter contents just set.
            activity.updateEmptyView();
        } catch (Exception e) {
        }
    }
}
