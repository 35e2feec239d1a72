/*
 * Opens a module screen from the object menu when its entry is tapped, with one listener per
 * target activity class. Before launching, it sends a named analytics event chosen by comparing
 * the target class against a fixed set of list and dashboard activities. A class outside that set
 * sends no event but is still launched. Nothing happens if the fragment is no longer attached to
 * an activity.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.approval.ApprovalList;
import com.quanorel.ingage.app.activity.colleague.ColleagueList;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.expenseManage.Expense;
import com.quanorel.ingage.app.activity.market.ObjectMarket;
import com.quanorel.ingage.app.activity.opportunity.OpportunityList;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.app.activity.partner.PartnerList;
import com.quanorel.ingage.app.activity.performance.PerformanceDashboard;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;
import com.quanorel.ingage.app.activity.publicAccount.LeadPoolList;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.activity.sales_leads.LeadsList;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.task.TaskListNew;
import com.quanorel.ingage.app.activity.workreport.WorkReportList;

/**
 * 模块的点击事件监听
 * 
 *
 */
class ModuleClickListener implements View.OnClickListener
{
	final ObjectMenuFragment fragment;
	final Class targetClass;
	
	ModuleClickListener(ObjectMenuFragment fragment, Class targetClass)
	{
		this.fragment = fragment;
		this.targetClass = targetClass;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		FragmentActivity a = fragment.getActivity();
		if (a != null)
		{
			// The classes are matched by identity with ==, so a subclass of a listed class counts
			// as unmatched and sends no event.
			if (targetClass == PerformanceDashboard.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_performance");
			}
			else if(targetClass == ObjectMarket.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_market");

			}
			else if(targetClass == LeadsList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_leads");

			}
			else if(targetClass == AccountList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_accounts");

			}
			else if(targetClass == ContactList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_contact");

			}
			else if(targetClass == OpportunityList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_opportunity");

			}
			else if(targetClass == OrderList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_order");

			}
			else if(targetClass == FeedList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_all_feed");

			}
			else if(targetClass == ColleagueList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_address_book");

			}
			else if(targetClass == WorkReportList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_report");

			}
			else if(targetClass == ApprovalList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_approval");

			}
			else if(targetClass == Schedule.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_schedule");

			}
			else if(targetClass == TaskListNew.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_task");

			}
			else if(targetClass == ResourceList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_work_resource");
			}
			else if(targetClass == ProductList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_Product");
			}
			else if(targetClass == Expense.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entitles_cost");
			}
			else if(targetClass == LeadPoolList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entity_lead_sea");
			}
			else if(targetClass == AccountPoolList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entity_account_sea");
			}
			else if(targetClass == PartnerList.class)
			{
				AnalyticsEvents.trackEvent(a, "event_entity_partner");
			}

			Intent bIntent = new Intent(a, targetClass);
			// The target class is stored on the fragment before the launch, so it is already set
			// when the result for this request comes back.
			fragment.lastTargetClass = targetClass;
			// The request goes through the fragment, so the fragment's onActivityResult receives
			// request code 41 when the module screen finishes.
			fragment.startActivityForResult(bIntent, 41);
		}
	}
}
