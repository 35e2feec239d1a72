/*
 * Input filter that rejects every insertion by returning an empty replacement.
 */
package com.quanorel.ingage.app.activity.common;

import android.text.InputFilter;
import android.text.Spanned;

class ReadOnlyFilter implements InputFilter{
    final TextareaShow activity;

    ReadOnlyFilter(TextareaShow activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int i, int j,
            Spanned spanned, int k, int l) {
        // An empty source means a deletion, and returning the existing span keeps the old text, so
        // deletions are undone too.
        if(source.length() < 1)
            return spanned.subSequence(k, l);
        return "";
    }
}
