/*
 * Fills the search box from the saved search history and runs the search by clicking the search
 * view for it. It hides the history panel, sets the box text, shows the search view with a label
 * holding the quoted term, and calls performClick.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class HistoryItemClickListener implements View.OnClickListener{
	AllEntitySearch allEntitySearch;
	ArrayList history;
	HistoryItemClickListener(AllEntitySearch allEntitySearch,ArrayList history)
	{
		this.allEntitySearch = allEntitySearch;
		this.history = history;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		CharSequence historyText  = null;
		// The loop runs these steps for each history entry in order, so every entry triggers a
		// click and the box ends up holding the last entry. Each entry is cast to CharSequence and
		// to String, so the list must hold strings.
		for (int i = 0; i < history.size(); i++) {
			 historyText  = (CharSequence) history.get(i);
			 allEntitySearch.historyLayout.setVisibility(View.GONE);
			 allEntitySearch.searchEditText.setText(historyText);
			 allEntitySearch.searchClick.setVisibility(View.VISIBLE);
			 TextView text1 = (TextView) allEntitySearch.searchClick.findViewById(R.id.search_click_text);
    	     text1.setText(LabelUtils.getLabelFromApp(R.string.search)+"\""+(String) history.get(i)+"\"" );
    	     allEntitySearch.searchClick.performClick();
		}
	}
}
