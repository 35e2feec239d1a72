/*
 * Handles the emoji keyboard's delete cell by deleting backward in an EditText. It removes a whole
 * emoji tag when the cursor sits right after one, and a single character otherwise.
 */
package com.quanorel.ingage.app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmojiBackspaceListener implements View.OnClickListener {
    final EditText editText;

    EmojiBackspaceListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String emojiStr = editText.getText().toString();
        if (!TextUtils.isEmpty(emojiStr)) {
            int selection = editText.getSelectionStart();
            if (selection == 0) {
                return;
            }
            String lastChar = String.valueOf(emojiStr.charAt(selection - 1));
            String subStr = emojiStr.substring(0, selection);
            int lastIndex = subStr.lastIndexOf("[");
            Boolean b = false;
            // The text from the last '[' before the cursor up to the cursor is compared with every
            // entry of EmojiHelper.emojiTags. With "hi[微笑]" and the cursor at the end, "[微笑]"
            // matches and all four characters are deleted at once.
            if (lastChar.equals("]") && lastIndex >= 0) {
                String lastStr = emojiStr.substring(lastIndex, selection);
                for (int i = 0; i < EmojiHelper.emojiTags.length; i++) {
                    if (EmojiHelper.emojiTags[i].equals(lastStr)) {
                        b = true;
                    }
                }
            }
            Editable editable = editText.getEditableText();
            if (b) {
                editable.delete(lastIndex, selection);
            } else {
                // Plain text, or a bracketed run that is not a known tag, loses only the one
                // character before the cursor.
                editable.delete(selection - 1, selection);
            }
        }
    }
}
