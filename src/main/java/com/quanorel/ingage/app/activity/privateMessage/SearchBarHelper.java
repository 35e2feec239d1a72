/*
 * Holds the state of an activity's search bar for SearchTextWatcher and ClearClickListener, which
 * read and change its package-private fields directly. The constructor finds the search field and
 * clear button, hides the button, and attaches both listeners. Subclasses react through
 * onSearchCleared and refreshList, which the watcher calls after clearing or filtering.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public abstract class SearchBarHelper {
    ListStateAdapter adapter;
    View clearButton;
    ArrayList<JsonElement> elements;
    EditText searchEdit;
    private Activity activity;
    String lastText;

    public interface Searchable {
        String getSearchKey();
    }

    public abstract void onSearchCleared();

    public abstract void refreshList();

    /**
     * The views are looked up at once, so the activity's layout must already be set; a missing
     * clear view fails on setVisibility.
     */
    public SearchBarHelper(Activity activity, ListStateAdapter adapter, ArrayList<JsonElement> jsonMessageTags) {
        this.adapter = adapter;
        this.elements = jsonMessageTags;
        this.activity = activity;
        this.searchEdit = (EditText) activity.findViewById(R.id.search_text);
        this.clearButton = activity.findViewById(R.id.clear);
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this, activity));
    }

    public void setElements(ArrayList<JsonElement> elements) {
        this.elements = elements;
    }

    /**
     * Returns the sendTime of the first JsonMessage in titles, or 0 when there is none, as with an
     * empty list.
     */
    public long getLastMessageId(ArrayList<JsonElementTitle> titles) {
        for (JsonElementTitle title : titles) {
            if (title instanceof JsonMessage) {
                return ((JsonMessage) title).sendTime;
            }
        }
        return 0;
    }
}
