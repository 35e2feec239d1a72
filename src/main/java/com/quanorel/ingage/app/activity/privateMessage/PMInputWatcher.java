/*
 * Watches the PMDetail message box. It shows the send button when there is text and the attach
 * button when the box is empty, and it manages @-mentions in group chats. beforeTextChanged
 * records the old length so afterTextChanged can tell typing from deleting. A freshly typed @
 * opens the member picker, and a deletion that leaves a member's name between the last @ and the
 * cursor removes that whole @name.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

class PMInputWatcher implements TextWatcher {
    final PMDetail detail;
    /**
     * Text length before the current edit, set in beforeTextChanged. It is compared with the new
     * length to detect growth or shrinkage.
     */
    int lastLength;

    PMInputWatcher(PMDetail detail) {
        this.detail = detail;
        this.lastLength = 0;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastLength = s.length();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Empty text hides the send button and brings back the attach button.
        if (TextUtils.isEmpty(s)) {
            this.detail.findViewById(R.id.button_message).setVisibility(View.GONE);
            this.detail.findViewById(R.id.add_attach).setVisibility(View.VISIBLE);
        } else {
            int position = this.detail.messageInput.getSelectionStart();
            this.detail.findViewById(R.id.button_message).setVisibility(View.VISIBLE);
            this.detail.findViewById(R.id.add_attach).setVisibility(View.GONE);
            int atIndex;
            Intent intent;
            // The picker opens only in group chats, only when the text grew, and only when the
            // character just left of the cursor is '@'. The check position > 0 keeps charAt in
            // range.
            if (this.detail.pm.type == JsonPM.TYPE_GROUP && this.lastLength < s.length() && position > 0 && TextUtils.equals(String.valueOf(s.charAt(position - 1)), "@")) {
                // This checks the character just before the typed "@". Example: in "name@" it is
                // 'e', so no picker opens.
                if (position >= 2 && this.detail.isAlphanumeric(String.valueOf(s.charAt(position - 2)))) {
                    return;
                }

                intent = new Intent(this.detail, MembersListForAt.class);
                intent.putExtra("members", this.detail.pm.users);
                // The cursor position is stored on the activity before the picker opens under
                // request code 116.
                this.detail.cursorPosition = position;
                this.detail.startActivityForResult(intent, 116);
            }

            // On deletion, it looks back from the cursor to the last '@'. Example: the text "hi
            // @Ann" with the cursor at 7 gives atIndex 3 and name "Ann". If Ann is a member,
            // characters 3 to 7 are deleted, leaving "hi ".
            if (this.detail.pm.type == JsonPM.TYPE_GROUP && this.lastLength > s.length()) {
                String textBeforeCursor = s.toString();
                textBeforeCursor = textBeforeCursor.substring(0, position);
                if (textBeforeCursor.contains("@")) {
                    atIndex = textBeforeCursor.lastIndexOf("@");
                    String name = textBeforeCursor.substring(atIndex + 1, position);
                    if (this.detail.isMember(name)) {
                        s.delete(atIndex, position);
                    }
                }
            }
        }

    }
}
