/*
 * Live search for the business-card list: each edit of the search box filters the cards in
 * titleList by name and company, using a direct text match or pinyin, and shows the matches under
 * letter headers. Matching works on shallow copies, so highlight spans are set on the copies while
 * the cards in titleList keep their own. beforeTextChanged stores the pre-edit text in keyword,
 * and afterTextChanged stops early when the normalized new text equals it. An empty box restores
 * cardItems in full.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.util.BeanJsonUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final BusinessCardList cardList;

    SearchTextWatcher(BusinessCardList businesscardlist) {
        cardList = businesscardlist;
    }

    /**
     * This runs before each edit, so keyword holds the box's previous text rather than the new
     * text.
     */
    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        cardList.keyword = charsequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty treats null and zero length the same way; the empty view reappears
        // only when the header layout is hidden.
        if (TextUtils.isEmpty(editable)) {
            cardList.clearButton.setVisibility(View.GONE);
            if (cardList.headerLayout.getVisibility() == View.GONE) {
                cardList.emptyView.setVisibility(View.VISIBLE);
            }
            cardList.cardAdapter.setItems(cardList.cardItems);
            return;
        }
        cardList.emptyView.setVisibility(View.GONE);
        cardList.clearButton.setVisibility(View.VISIBLE);
        // The query is trimmed and lowercased, e.g. " Ab " becomes "ab"; the early return compares
        // this result with the raw pre-edit text.
        String s = editable.toString().trim().toLowerCase();
        if (s.equals(cardList.keyword)) {
            return;
        }
        // The adapter is emptied first, so results from the previous query are not shown while the
        // new list is built.
        cardList.cardAdapter.setItems(new ArrayList());
        // Every [ is removed from the query, e.g. a[b becomes ab.
        if (s.contains("[")) {
            s = s.replace("[", "");
        }
        ArrayList arraylist = new ArrayList<>();
        for (JsonElementTitle jsonelementtitle : cardList.titleList) {
            Object obj = BeanJsonUtil.shallowCopy(jsonelementtitle);
            if (obj instanceof JsonBusinessCard) {
                JsonBusinessCard jsonbusinesscard = (JsonBusinessCard) obj;
                boolean pinyinNameMatched = false;
                boolean pinyinCompanyMatched = false;
                // A card is added to arraylist only when highlighting produced a non-empty span
                // for its name or company; a plain contains match with an empty span is not
                // enough.
                if (cardList.checkFirstCharIsChinese(s)) {
                    // Chinese input: match directly against name and company text
                    boolean nameMatched;
                    if (!TextUtils.isEmpty(jsonbusinesscard.getName())
                            && jsonbusinesscard.getName().contains(s)) {
                        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                        cardList.highlightMatches(jsonbusinesscard.getName(), s, spannablestringbuilder);
                        cardList.highlightEdgeMatch(jsonbusinesscard.getName(), s, spannablestringbuilder);
                        if (!TextUtils.isEmpty(spannablestringbuilder)) {
                            jsonbusinesscard.setNameSpan(spannablestringbuilder);
                            nameMatched = true;
                        } else {
                            nameMatched = false;
                        }
                    } else {
                        nameMatched = false;
                    }
                    boolean companyMatched;
                    if (!TextUtils.isEmpty(jsonbusinesscard.getCompany())
                            && jsonbusinesscard.getCompany().contains(s)) {
                        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                        cardList.highlightMatches(jsonbusinesscard.getCompany(), s, spannablestringbuilder);
                        cardList.highlightEdgeMatch(jsonbusinesscard.getCompany(), s, spannablestringbuilder);
                        if (!TextUtils.isEmpty(spannablestringbuilder)) {
                            jsonbusinesscard.setCompanySapn(spannablestringbuilder);
                            companyMatched = true;
                        } else {
                            companyMatched = false;
                        }
                    } else {
                        companyMatched = false;
                    }
                    // The arraylist.contains check stops the same card from being added twice.
                    if (!arraylist.contains(jsonbusinesscard) && (companyMatched || nameMatched)) {
                        arraylist.add(jsonbusinesscard);
                    }
                } else {
                    // Other input: match against full and short pinyin
                    String namePinyin = null;
                    if (jsonbusinesscard.pinyin != null) {
                        // Pinyin is stored comma-separated, and combineString(as, 0) joins the
                        // parts starting at index 0; namePinyin stays null when the card has no
                        // pinyin.
                        String[] as = jsonbusinesscard.getPinyin().split(",");
                        namePinyin = cardList.combineString(as, 0);
                    }
                    String companyPinyin;
                    if (jsonbusinesscard.getCompanyPinYin() != null) {
                        String[] as = jsonbusinesscard.getCompanyPinYin().split(",");
                        companyPinyin = cardList.combineString(as, 0);
                    } else {
                        companyPinyin = null;
                    }
                    // && binds tighter than ||, so this branch runs when the joined pinyin
                    // contains s or when getPinyinShort() does; getPinyinShort() is dereferenced
                    // without a check and must be non-null.
                    if (namePinyin != null && namePinyin.contains(s) || jsonbusinesscard.getPinyinShort().contains(s)) {
                        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                        // If highlightName returns false, the name does not count as matched even
                        // though the pinyin test passed.
                        if (cardList.highlightName(jsonbusinesscard.getName(), jsonbusinesscard.getPinyin(),
                                jsonbusinesscard.getPinyinShort(), s, spannablestringbuilder)) {
                            jsonbusinesscard.setNameSpan(spannablestringbuilder);
                            pinyinNameMatched = true;
                        }
                    }
                    // Unlike the name's short pinyin, the company's short pinyin is checked for
                    // emptiness before contains is called.
                    if (companyPinyin != null && companyPinyin.contains(s) || !TextUtils.isEmpty(jsonbusinesscard.getCompanyPinYinShort())
                            && jsonbusinesscard.getCompanyPinYinShort().contains(s)) {
                        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                        if (cardList.highlightName(jsonbusinesscard.getCompany(), jsonbusinesscard.getCompanyPinYin(),
                                jsonbusinesscard.getCompanyPinYinShort(), s, spannablestringbuilder)) {
                            jsonbusinesscard.setCompanySapn(spannablestringbuilder);
                            pinyinCompanyMatched = true;
                        }
                    }
                    if (!arraylist.contains(jsonbusinesscard) && (pinyinNameMatched || pinyinCompanyMatched)) {
                        arraylist.add(jsonbusinesscard);
                    }
                }
                // Headers are rebuilt from the whole arraylist after each card, so the adapter
                // receives the results collected so far.
                ArrayList<JsonElementTitle> headedList = new SortResultForCursorList().addLetterHeaders(arraylist);
                // Results are shown only when the box text, normalized the same way as s, still
                // equals s.
                if (cardList.searchEdit.getText().toString().trim().toLowerCase().replace("[", "").equals(s)) {
                    cardList.cardAdapter.setItems(headedList);
                    // While nothing has matched, the adapter is put in state 3 with the empty view
                    // shown, and continue moves on to the next card.
                    if (arraylist.size() == 0) {
                        DebugLog.logError("\u6211\u662f\u7a7a\u7684", "handlerlist");
                        cardList.emptyView.setVisibility(View.VISIBLE);
                        cardList.cardAdapter.setState(3);
                        cardList.emptyView.setVisibility(View.VISIBLE);
                        cardList.cardAdapter.notifyDataSetChanged();
                        continue;
                    }
                    // Once at least one match exists, the empty view is hidden and the adapter is
                    // redrawn.
                    cardList.emptyView.setVisibility(View.GONE);
                    DebugLog.logError("\u6211\u4e0d\u662f\u7a7a\u7684", "searchedList" + arraylist.size());
                    cardList.emptyView.setVisibility(View.GONE);
                    cardList.cardAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
