/*
 * Shows a list of search keyword strings, each row a single text view whose tap opens
 * CompanySearchList with that keyword under "key_word". Row views are inflated once in
 * createItemView, with a SearchItemViewHolder stored as their tag. bindItemView then only swaps
 * the holder's keyword and text, so a recycled view opens the search for the row it currently
 * shows.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.bigData.CompanySearchList;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class CompanySearchAdapter extends EntityListAdapter<String> {
    public CompanySearchAdapter(
            final Context context,
            final int itemLayoutId,
            final ArrayList<String> items,
            ManualListView listView) {
        super(context, itemLayoutId, items, listView);
        this.secondLayoutRes = R.layout.item_header_search;
        this.allEnabled = false;
    }


    @Override
    protected void bindItemView(
            final int position,
            final String item,
            final View view,
            final boolean isFistInSection) {
        // The holder comes from the tag set in createItemView; it is not rebuilt on rebinding.
        final SearchItemViewHolder holder = (SearchItemViewHolder) view.getTag();
        holder.keyWord = item;
        holder.bindText();
    }

    @Override
    protected void bindView(
            final int position,
            final String item,
            final View view,
            final boolean isFirstInSection) {
        super.bindView(position, item, view, isFirstInSection);
    }

    @Override
    protected View createItemView(
            final int position,
            final String item,
            final ViewGroup parent,
            final boolean isFirstInSection) {
        View view = inflateLayout(parent);
        final SearchItemViewHolder holder = new SearchItemViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public String getListName() {
        return "";
    }

    /**
     * Per-row state: the keyword the row shows, its text view, and the click handler attached to
     * the whole row.
     */
    class SearchItemViewHolder implements View.OnClickListener {

        public String keyWord;
        public TextView textView;


        SearchItemViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.textView);
            view.setOnClickListener(this);
        }

        public void bindText() {
            this.textView.setText(keyWord);
        }

        @Override
        public void onClick(View view) {
            // Reports the click to NBSEventTrace before starting the search screen.
            NBSEventTrace.onClickEvent(view);
            // keyWord is read at click time, so it is the value set by the latest bindItemView for
            // this view.
            Intent intent = new Intent(context, CompanySearchList.class);
            intent.putExtra("key_word", keyWord);
            context.startActivity(intent);
        }
    }

    /**
     * Callback that receives a range as a min and a max long.
     */
    public interface RangeListener {
        void onRange(long min, long max);
    }
}
