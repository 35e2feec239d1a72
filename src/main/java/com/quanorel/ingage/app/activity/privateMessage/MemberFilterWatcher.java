/*
 * Filters a MembersListForAt picker's members as the user types. filteredMembers is rebuilt from
 * members on each change and the adapter is notified. The clear button shows only while the
 * trimmed text is not empty.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonUser;

class MemberFilterWatcher implements TextWatcher {

    final MembersListForAt picker;

    MemberFilterWatcher(MembersListForAt picker) {
        this.picker = picker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty: every member is restored and the clear button is
        // hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
            picker.filteredMembers.clear();
            picker.filteredMembers.addAll(picker.members);
            picker.adapter.notifyDataSetChanged();
            picker.clearButton.setVisibility(View.GONE);
        } else {
            picker.clearButton.setVisibility(View.VISIBLE);
            picker.filteredMembers.clear();
            String key = s.toString().trim();
            // The match is a case-sensitive substring test on the trimmed text, so "Li" matches
            // "Lily" but not "lily".
            for (JsonUser user : picker.members)
                if (user.name.contains(key))
                    picker.filteredMembers.add(user);
            picker.adapter.notifyDataSetChanged();
        }
    }

}
