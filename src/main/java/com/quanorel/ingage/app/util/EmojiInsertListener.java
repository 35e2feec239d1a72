/*
 * Inserts the emoji tag at a fixed emojiTags position into an EditText as an image-spanned string,
 * at the cursor or at the end.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmojiInsertListener implements View.OnClickListener {
    final EditText editText;
    final Context context;
    final int position;

    EmojiInsertListener(EditText editText, Context context, int position) {
        this.editText = editText;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int index = editText.getSelectionStart();
        Editable editable = editText.getEditableText();

        // With no cursor (-1) or with the cursor at the end, the tag is appended; otherwise it is
        // inserted at the cursor, before any following text.
        if (index < 0 || index >= editText.getText().length()) {
            editable.append(EmojiHelper.toSpannable(context, EmojiHelper.emojiTags[position]));
        } else {
            editable.insert(index, EmojiHelper.toSpannable(context, EmojiHelper.emojiTags[position]));
        }
    }
}
