/*
 * Holds the state of a fragment's search bar. The constructor looks up the search field and clear
 * button through the fragment, hides the button, and gives both listeners it creates this helper.
 * Subclasses supply onSearchStart, onSearchCleared and refreshList. Fields are package-private so
 * those listeners can read and change them directly.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

public abstract class FragmentSearchHelper {
    ListStateAdapter adapter;
    View clearButton;
    ArrayList<JsonElement> elements;
    EditText searchEdit;
    private BaseFragment fragment;
    String lastText;
    View rootView;

    public interface Searchable {
        String getSearchKey();
    }

    public abstract void onSearchCleared();

    public abstract void onSearchStart();

    public abstract void refreshList();

    /**
     * The clear button is dereferenced right after lookup, so both views must already exist in the
     * fragment when this runs.
     */
    public FragmentSearchHelper(BaseFragment fragment, ListStateAdapter adapter, ArrayList<JsonElement> jsonMessageTags, View root) {
        this.adapter = adapter;
        this.elements = jsonMessageTags;
        this.fragment = fragment;
        this.rootView = root;
        this.searchEdit = (EditText) fragment.findView(R.id.search_text);
        this.clearButton = fragment.findView(R.id.clear);
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(new SearchClearClickListener(this));
        this.searchEdit.addTextChangedListener(new FragmentSearchTextWatcher(this, root, fragment));
    }

    /**
     * Only the reference is swapped; the list is not copied.
     */
    public void setElements(ArrayList<JsonElement> elements) {
        this.elements = elements;
    }
}
