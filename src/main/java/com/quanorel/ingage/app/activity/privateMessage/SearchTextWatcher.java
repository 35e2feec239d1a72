/*
 * Filters the search bar's list as the user types. An empty field restores the full list.
 * Otherwise, when the trimmed text differs from the text before the change, it builds a new list:
 * departments whose pinyin starts with the keyword, wrapped as JsonPM entries, and conversations
 * whose stored messages or search text contain it, with matches marked by a color span. The result
 * replaces the adapter's items and refreshList is called.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.regex.Pattern;

class SearchTextWatcher implements TextWatcher {
    final SearchBarHelper owner;
    final Activity activity;

    SearchTextWatcher(SearchBarHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The raw old text is compared with the trimmed new text. Going from "ab" to "ab " gives
        // keyword "ab", so no new search runs.
        this.owner.lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field, including one emptied by the clear button, restores owner.elements and
        // hides the clear button.
        if (TextUtils.isEmpty(s)) {
            this.owner.adapter.setItems(this.owner.elements);
            this.owner.adapter.notifyDataSetChanged();
            this.owner.clearButton.setVisibility(View.GONE);
            this.owner.onSearchCleared();
            return;
        }
        this.owner.clearButton.setVisibility(View.VISIBLE);
        String keyword = s.toString().trim();
        if (!keyword.equals(this.owner.lastText)) {
            ArrayList<JsonElement> elements1 = new ArrayList();
            ArrayList<JsonElementTitle> messages = new ArrayList();
            PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(this.activity.getApplicationContext());
            // Every department title is cast to JsonColleague and JsonUser, so each one must be
            // both.
            for (JsonElementTitle depart : new ColleagueDbHelper(this.activity).queryDepartSections().titles) {
                if (depart.pinyin.startsWith(keyword)) {
                    JsonPM jsonPM = new JsonPM();
                    jsonPM.title = depart.name;
                    jsonPM.content = ((JsonColleague) depart).depart;
                    jsonPM.type = -1;
                    jsonPM.users.add((JsonUser) depart);
                    jsonPM.id = 11;
                    jsonPM.lastTime = 11;
                    if (!elements1.contains(jsonPM)) {
                        elements1.add(jsonPM);
                    }
                }
            }
            // messages is empty here, so lastMessageId is always 0.
            long lastMessageId = this.owner.getLastMessageId(messages);
            for (JsonElement tag : this.owner.elements) {
                String targetText = tag.toString;
                int matchCount = 0;
                // Every element is cast to JsonPM, and its messages are read from the database on
                // each new keyword.
                ArrayList<JsonMessage> jsonMessages = dbHelper.loadAllMessages((JsonPM) tag, lastMessageId);
                JsonMessages messages1 = new JsonMessages();
                messages1.messages = jsonMessages;
                for (int i = 0; i < messages1.messages.size(); i++) {
                    String message = messages1.messages.get(i).content;
                    // This test ignores case but the split below does not. A match that differs
                    // only in case is copied with no span.
                    if (message.toLowerCase().contains(keyword.toLowerCase())) {
                        matchCount++;
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // A limit of -1 keeps trailing empty parts, so joining the parts with the
                        // keyword rebuilds the message. For example, "aXbX" split on "X" gives
                        // "a", "b", "", which become a, X, b, X with both X spanned.
                        for (int j = 0; j < message.split(Pattern.quote(keyword), -1).length; j++) {
                            SpannableString spannableString = new SpannableString(keyword);
                            spannableString.setSpan(new ForegroundColorSpan(-65536), 0, keyword.length(), 17);
                            builder.append(message.split(Pattern.quote(keyword), -1)[j]);
                            message.split(Pattern.quote(keyword), -1)[j].length();
                            if (j != message.split(Pattern.quote(keyword), -1).length - 1) {
                                builder.append(spannableString);
                            }
                        }
                        // Unless an equal entry is already listed, each match overwrites titleText
                        // and lastTime, so the last matching message in list order is kept.
                        if (!elements1.contains(tag)) {
                            // A message equal to the keyword that built no text is given the
                            // keyword, appended and colored directly.
                            if (builder.length() == 0 && keyword.equals(message)) {
                                builder.append(keyword);
                                builder.setSpan(new ForegroundColorSpan(-65536), 0, keyword.length(), 17);
                            }
                            ((JsonPM) tag).titleText = builder;
                            ((JsonPM) tag).lastTime = messages1.messages.get(i).sendTime;
                        }
                    }
                }
                // Several matches replace the highlight with a count label: 3 matches turn
                // {replace1} into 3, and lastTime becomes -1.
                if (matchCount > 1) {
                    ((JsonPM) tag).titleText = null;
                    ((JsonPM) tag).lastTime = -1;
                    ((JsonPM) tag).content = LabelUtils.getLabelFromApp(R.string.related_to_chat).replace("{replace1}", "" + matchCount);
                    elements1.add(tag);
                } else if (matchCount == 1) {
                    elements1.add(tag);
                }
                if ((tag instanceof SearchBarHelper.Searchable)) {
                    targetText = ((SearchBarHelper.Searchable) tag).getSearchKey();
                }
                // This key test is case-sensitive and skips elements already added by a message
                // match.
                if (!(TextUtils.isEmpty(targetText) || !targetText.toString().contains(keyword) || elements1.contains(tag))) {
                    elements1.add(tag);
                }
            }
            // owner.elements is left untouched, so clearing the field can bring it back.
            this.owner.adapter.setItems(elements1);
            this.owner.adapter.notifyDataSetChanged();
            this.owner.refreshList();
        }
    }
}
