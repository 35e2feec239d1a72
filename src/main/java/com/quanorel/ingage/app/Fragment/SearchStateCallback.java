/*
 * Search hooks for the message list. After each search pass it either shows the no-result layout
 * with the typed query or resizes the list, and it toggles the suggestion view when a search
 * starts or is cleared.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.FragmentSearchHelper;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

class SearchStateCallback extends FragmentSearchHelper {
    final MessageFragment fragment;

    SearchStateCallback(final MessageFragment fragment, final BaseFragment baseFragment, final ListStateAdapter listStateAdapter, final ArrayList list, final View view) {
        super(baseFragment, listStateAdapter, list, view);
        this.fragment = fragment;
    }

    @Override
    public void refreshList() {
        // An empty result shows the empty layout and echoes the trimmed search text, so "  abc "
        // becomes "abc".
        if (this.fragment.adapter.getItems().size() == 0) {
            this.fragment.searchResultEmptyLayout.setVisibility(View.VISIBLE);
            this.fragment.searchKeyView.setText(((TextView) this.fragment.findView(R.id.search_text)).getText().toString().trim());
        } else {
            this.fragment.searchResultEmptyLayout.setVisibility(View.GONE);
            // The list must sit in a LinearLayout, since its layout params are cast to
            // LinearLayout.LayoutParams.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.fragment.listView.getLayoutParams();
            if (this.fragment.adapter.getItems() != null && !this.fragment.adapter.getItems().isEmpty()) {
                // The state codes 2 and 3 are
                // ListStateAdapter states, and 2 is also set after messages load.
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                this.fragment.adapter.setState(2);
            } else {
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                this.fragment.adapter.setState(3);
            }
            // The params are set back on the list so the height change takes effect.
            this.fragment.listView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSearchCleared() {
        this.fragment.searchResultEmptyLayout.setVisibility(View.GONE);
        // The suggestion view comes back only while the header is hidden, which
        // SearchFocusListener does while the search box has focus.
        if (this.fragment.topHeaderView.getVisibility() != View.VISIBLE) {
            this.fragment.searchAlterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchStart() {
        // Starting a search shows the suggestions and hides the no-result layout.
        this.fragment.searchAlterView.setVisibility(View.VISIBLE);
        this.fragment.searchResultEmptyLayout.setVisibility(View.GONE);
    }
}
