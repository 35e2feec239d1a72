/*
 * Watches the resource search box in TopFuzzySearch and switches between the resource history, the
 * no-result layout and the "search for" prompt. Each edit stores the raw text in keyword. Blank
 * input hides the result list and shows either the history or the no-result layout. Any other
 * input shows the prompt, whose label is set to the trimmed keyword.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SearchTextWatcher implements TextWatcher{
	TopFuzzySearch topFuzzySearch;
	SearchTextWatcher(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
	@Override
	public void afterTextChanged(Editable editable) {
		topFuzzySearch.keyword = editable.toString();
		
		// Blank means empty after trimming; for example a keyword of "   " counts as blank.
		if(TextUtils.isEmpty(topFuzzySearch.keyword.trim())){
			topFuzzySearch.resultAdapter.notifyDataSetChanged();
			topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
			topFuzzySearch.clearView.setVisibility(View.GONE);
			// An empty resourcesHistory leaves nothing to list, so the no-result layout is shown
			// and the prompt, history header and clear control are hidden.
			if(topFuzzySearch.resourcesHistory.isEmpty())
		    {
		    	topFuzzySearch.noResultLayout.setVisibility(View.VISIBLE);
		    	topFuzzySearch.searchClickView.setVisibility(View.GONE);
		    	topFuzzySearch.historyText.setVisibility(View.GONE);
		    	topFuzzySearch.clearView.setVisibility(View.GONE);
		    }
		    else
		    {		    	
				// With history saved, the prompt and short line are hidden, and
				// showResourcesHistory fills the history view.
				topFuzzySearch.searchClickView.setVisibility(View.GONE);
		    	topFuzzySearch.shortLine.setVisibility(View.GONE);
		    	topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
		    	topFuzzySearch.showResourcesHistory();
		    }
			// The result list is hidden for blank input whichever branch ran, so old results never
			// sit under the history.
			topFuzzySearch.listView.setVisibility(View.GONE);
		}else{
			
			// This test repeats the outer one, so in this branch it is always true.
			if(!TextUtils.isEmpty(topFuzzySearch.keyword.trim()))
			{
				topFuzzySearch.noResultLayout.setVisibility(View.GONE);
				topFuzzySearch.clearView.setVisibility(View.VISIBLE);
			    topFuzzySearch.clearView.setVisibility(View.VISIBLE);
				topFuzzySearch.historyText.setVisibility(View.GONE);
				topFuzzySearch.searchClickView.setVisibility(View.VISIBLE);
				// The result list stays hidden while typing; it comes back through
				// FuzzySearchResourcesCallback after a search is run.
				topFuzzySearch.listView.setVisibility(View.GONE);
				topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
				topFuzzySearch.linearLayouts.setVisibility(View.GONE);		
				topFuzzySearch.shortLine.setVisibility(View.VISIBLE);
			}
			// The prompt label is the localized "search" text followed by the trimmed keyword in
			// quotes, for example " tea " becomes "tea".
			TextView text1 = (TextView) topFuzzySearch.searchClickView.findViewById(R.id.search_click_text);
	    	text1.setText(LabelUtils.getLabelFromApp(R.string.search)+"\""+topFuzzySearch.keyword.trim()+"\"" );
			
		}
	}
	
}
