/*
 * Switches the message screen between search mode and normal mode as the search box gains or loses
 * focus. Gaining focus hides the activity's title bar, bottom bar and header, swaps the icons and
 * shows the keyboard. Losing focus undoes this, clears the query and gives the adapter the full
 * pmItems list back.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

import java.util.ArrayList;

class SearchFocusListener implements View.OnFocusChangeListener {
    final MessageFragment fragment;

    SearchFocusListener(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(final View view, final boolean b) {
        // When the fragment is detached, neither branch runs.
        final FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            if (b) {
                activity.findViewById(R.id.the_title).setVisibility(View.GONE);
                activity.findViewById(R.id.bottom).setVisibility(View.GONE);
                this.fragment.findView(R.id.search_cancel).setVisibility(View.VISIBLE);
                ((TextView) this.fragment.findView(R.id.search_text)).setHint(R.string.search);
                this.fragment.findView(R.id.text).setVisibility(View.GONE);
                this.fragment.findView(R.id.imageView).setVisibility(View.GONE);
                this.fragment.findView(R.id.imageview2).setVisibility(View.VISIBLE);
                // The suggestion view shows only while the query is empty, so refocusing with text
                // already typed keeps it hidden.
                if (TextUtils.isEmpty(((EditText) this.fragment.findView(R.id.search_text)).getText().toString())) {
                    this.fragment.searchAlterView.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.searchAlterView.setVisibility(View.GONE);
                }
                // The header is hidden and the keyboard is requested for the search box;
                // input_method is the standard input method service name.
                this.fragment.topHeaderView.setVisibility(View.GONE);
                ((InputMethodManager) this.fragment.findView(R.id.search_text).getContext().getSystemService("input_method")).showSoftInput(this.fragment.findView(R.id.search_text), 0);
            } else {
                // Losing focus reverses the icon swap, then erases both the hint and the typed
                // text.
                this.fragment.findView(R.id.imageview2).setVisibility(View.GONE);
                this.fragment.findView(R.id.text).setVisibility(View.VISIBLE);
                this.fragment.findView(R.id.imageView).setVisibility(View.VISIBLE);
                ((TextView) this.fragment.findView(R.id.search_text)).setHint(null);
                ((TextView) this.fragment.findView(R.id.search_text)).setText(null);
                activity.findViewById(R.id.the_title).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                this.fragment.findView(R.id.search_cancel).setVisibility(View.GONE);
                this.fragment.findView(R.id.clear).setVisibility(View.GONE);
                this.fragment.searchAlterView.setVisibility(View.GONE);
                // The title bar was made visible just above, and its state here decides whether
                // the empty-result layout is hidden and the header shown.
                if (activity.findViewById(R.id.the_title).getVisibility() == View.VISIBLE) {
                    this.fragment.searchResultEmptyLayout.setVisibility(View.GONE);
                    this.fragment.topHeaderView.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.topHeaderView.setVisibility(View.GONE);
                }
                // Putting pmItems back into the adapter ends any filtered view, and the keyboard
                // is then hidden through the cancel button's window token.
                this.fragment.adapter.setItems((ArrayList<JsonPM>) (ArrayList) this.fragment.pmItems);
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.findView(R.id.search_cancel).getWindowToken(), 0);
            }
        }
    }
}
