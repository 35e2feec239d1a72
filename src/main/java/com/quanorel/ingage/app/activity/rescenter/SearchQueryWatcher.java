/*
 * Watches the top-level search box in TopFuzzySearch and switches between the history view and the
 * "search for" prompt as the text changes. The raw text goes into hintText and keyword. Blank
 * input, meaning empty after trimming, shows either the saved top history or the no-result layout.
 * Any other input shows the search prompt with its label set to the trimmed text.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SearchQueryWatcher implements TextWatcher{
	TopFuzzySearch topFuzzySearch;
	SearchQueryWatcher(TopFuzzySearch topFuzzySearch)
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
		// Stores the live text as hintText on every change, before afterTextChanged runs.
		topFuzzySearch.hintText = s;
		
	}
	@Override
	public void afterTextChanged(Editable editable) {
		
		// The untrimmed text is kept as keyword, while the blank check and the label below use the
		// trimmed form.
		topFuzzySearch.keyword = editable.toString();
		
		// Blank covers empty text and text made only of spaces, for example "  ", which trims to
		// "".
		if(TextUtils.isEmpty(editable.toString().trim())){
			topFuzzySearch.resultAdapter.notifyDataSetChanged();
			topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
			topFuzzySearch.clearView.setVisibility(View.GONE);
			
			// With no top history saved, the no-result layout takes the place of the history list
			// and the prompt.
			if(topFuzzySearch.topHistory.isEmpty())
		    {
		    	topFuzzySearch.clearView.setVisibility(View.GONE);
	            topFuzzySearch.noResultLayout.setVisibility(View.VISIBLE);
		    	topFuzzySearch.topSearchClickView.setVisibility(View.GONE);
		    	topFuzzySearch.shortLine.setVisibility(View.GONE);
		    	topFuzzySearch.historyText.setVisibility(View.GONE);
		    }
		    else
		    {
		    	topFuzzySearch.noResultLayout.setVisibility(View.GONE);
		    	topFuzzySearch.shortLine.setVisibility(View.VISIBLE);
		    	topFuzzySearch.topSearchClickView.setVisibility(View.VISIBLE);
		    	topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
		    	topFuzzySearch.linearLayouts.setVisibility(View.VISIBLE);
	            topFuzzySearch.showTopHistory();
		    }
		}else{
			
			// This test repeats the outer one, so in this branch it is always true.
			if(!TextUtils.isEmpty(editable.toString().trim()))
			{
				topFuzzySearch.noResultLayout.setVisibility(View.GONE);
			    topFuzzySearch.clearView.setVisibility(View.GONE);
			    topFuzzySearch.clearView.setVisibility(View.VISIBLE);
		    	topFuzzySearch.topSearchClickView.setVisibility(View.VISIBLE);
			    topFuzzySearch.noResultListLayout.setVisibility(View.GONE);
		    	topFuzzySearch.historyText.setVisibility(View.GONE);
			    topFuzzySearch.linearLayouts.setVisibility(View.GONE);
			    topFuzzySearch.shortLine.setVisibility(View.VISIBLE);
			}
			// The label reads the localized "search" text followed by the trimmed term in double
			// quotes; for example "  shoes " is shown as "shoes".
			TextView text1 = (TextView) topFuzzySearch.topSearchClickView.findViewById(R.id.search_click_text);
	    	text1.setText(LabelUtils.getLabelFromApp(R.string.search)+"\""+editable.toString().trim()+"\"" );
			
		}
	}
	
}
