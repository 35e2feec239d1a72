/*
 * Shows the combined search response in TopSearchAllAction. The six categories are account,
 * opportunity, lead, contact, agent and terminal. Each category that is present gets its section
 * shown and filled, or hidden, according to its count. A final check decides whether the shared
 * no-result layout appears, and a failed request shows a connection error message there instead.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SearchAllResultCallback extends ResultHandler {
	TopSearchAllAction topSearchAllAction;
	SearchAllResultCallback(TopSearchAllAction topSearchAllAction, Context context) {
		super(context);
		this.topSearchAllAction = topSearchAllAction;
		
	}
	@Override
	protected void onSuccess(JsonElement t) {
		
		JsonTopFuzzySearchs jsonTopFuzzySearchs = (JsonTopFuzzySearchs) t;
		// A category missing from the response (null) is skipped entirely, so its layout keeps
		// whatever visibility it had before.
		if(jsonTopFuzzySearchs.account!=null)
		{
			 if(jsonTopFuzzySearchs.account.count>0)
			 {
				 // Each category with results hides the loading view again. Hiding an already
				 // hidden view has no further effect, so it does not matter which category comes
				 // first.
				 topSearchAllAction.loadingView.setVisibility(View.GONE);
				 topSearchAllAction.accountLayout.setVisibility(View.VISIBLE);
				 // The bind methods receive the whole response as well as the category, so they
				 // can read data shared across categories.
				 topSearchAllAction.bindAccountResults(jsonTopFuzzySearchs, jsonTopFuzzySearchs.account);
			 }
			 else
			 {
				 // Present with a count of 0 (or less), the section is hidden and nothing is
				 // bound.
				 topSearchAllAction.accountLayout.setVisibility(View.GONE);
			 }
		}
	    if(jsonTopFuzzySearchs.opportunity!=null)
	    {
	    	 if(jsonTopFuzzySearchs.opportunity.count>0)
			 {
				 topSearchAllAction.loadingView.setVisibility(View.GONE);
				 topSearchAllAction.opportunityLayout.setVisibility(View.VISIBLE);
				 topSearchAllAction.bindOpportunityResults(jsonTopFuzzySearchs,jsonTopFuzzySearchs.opportunity);
			 }
	    	 else
			 {
				 topSearchAllAction.opportunityLayout.setVisibility(View.GONE);
			 }
	    }
	    if(jsonTopFuzzySearchs.lead!=null)
	    {
	    	if(jsonTopFuzzySearchs.lead.count>0)
	    	{
	    		topSearchAllAction.loadingView.setVisibility(View.GONE);
				topSearchAllAction.leadLayout.setVisibility(View.VISIBLE);
				topSearchAllAction.bindLeadResults(jsonTopFuzzySearchs, jsonTopFuzzySearchs.lead);
	    	}
	    	else
			 {
				 topSearchAllAction.leadLayout.setVisibility(View.GONE);
			 }
	    }
	    if(jsonTopFuzzySearchs.contact!=null)
	    {
	    	if(jsonTopFuzzySearchs.contact.count>0)
	    	{
	    		topSearchAllAction.loadingView.setVisibility(View.GONE);
				topSearchAllAction.contactLayout.setVisibility(View.VISIBLE);
				topSearchAllAction.bindContactResults(jsonTopFuzzySearchs, jsonTopFuzzySearchs.contact);
	    	}
	    	else
			 {
				 topSearchAllAction.contactLayout.setVisibility(View.GONE);
			 }
	    }
	    
	    if(jsonTopFuzzySearchs.agent!=null)
	    {
	    	if(jsonTopFuzzySearchs.agent.count>0)
	    	{
	    		topSearchAllAction.loadingView.setVisibility(View.GONE);
	    		topSearchAllAction.agentLayout.setVisibility(View.VISIBLE);
	    		topSearchAllAction.bindAgentResults(jsonTopFuzzySearchs, jsonTopFuzzySearchs.agent);
	    	}
	    	else
			 {
				 topSearchAllAction.agentLayout.setVisibility(View.GONE);
			 }
	    }
	    
	    if(jsonTopFuzzySearchs.terminal!=null)
	    {
	    	if(jsonTopFuzzySearchs.terminal.count>0)
	    	{
	    		topSearchAllAction.loadingView.setVisibility(View.GONE);
	    		topSearchAllAction.terminalLayout.setVisibility(View.VISIBLE);
	    		topSearchAllAction.bindTerminalResults(jsonTopFuzzySearchs, jsonTopFuzzySearchs.terminal);
	    	}
	    	else
			 {
				 topSearchAllAction.terminalLayout.setVisibility(View.GONE);
			 }
	    }

	    // Inside each pair, the null test after && can never be true, so each pair reduces to
	    // "present and count is not 0". For example, if account is null, opportunity has count 0
	    // and lead has count 3, the condition is true and the no-result layout stays hidden.
	    if((jsonTopFuzzySearchs.account!=null&&(jsonTopFuzzySearchs.account==null||jsonTopFuzzySearchs.account.count!=0))
	    		||(jsonTopFuzzySearchs.opportunity!=null&&(jsonTopFuzzySearchs.opportunity==null||jsonTopFuzzySearchs.opportunity.count!=0))
	    		||(jsonTopFuzzySearchs.lead!=null&&(jsonTopFuzzySearchs.lead==null||jsonTopFuzzySearchs.lead.count!=0))
	    		||(jsonTopFuzzySearchs.contact!=null&&(jsonTopFuzzySearchs.contact==null||jsonTopFuzzySearchs.contact.count!=0))
	    		||(jsonTopFuzzySearchs.agent!=null&&(jsonTopFuzzySearchs.agent==null||jsonTopFuzzySearchs.agent.count!=0))
	    		||(jsonTopFuzzySearchs.terminal!=null&&(jsonTopFuzzySearchs.terminal==null||jsonTopFuzzySearchs.terminal.count!=0)))
	    {
	    	topSearchAllAction.noResultLayout.setVisibility(View.GONE);
	    }
	    else{
	    	// Reached when every category is null or has a count of 0. The loading view is hidden
	    	// here because no category branch above has hidden it.
	    	topSearchAllAction.noResultLayout.setVisibility(View.VISIBLE);
			topSearchAllAction.loadingView.setVisibility(View.GONE);
	    }
		
	}
	
	@Override
	protected void onErrorHandled()
	{
		// On failure the same no-result layout is reused, with its text replaced by the connection
		// error label.
		topSearchAllAction.loadingView.setVisibility(View.GONE);
		topSearchAllAction.noResultLayout.setVisibility(View.VISIBLE);
		topSearchAllAction.noResultsText.setText(LabelUtils.getLabelFromApp(R.string.connect_err));
	}
}
