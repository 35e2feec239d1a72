/*
 * List adapter that mixes lead rows with header rows. A JsonLead gets a LeadViewHolder with
 * per-row texts and actions, and any other JsonElementTitle is drawn as a header showing its
 * title. A row tap goes, in order, to a SearchSelectParent host, then pick mode, then multi-select
 * mode, and otherwise opens LeadMain. Selection lives in two places that must stay in step: the
 * inherited titles and the flagged field of each JsonLead in the items. Every notifyDataSetChanged
 * through this class ends with refreshSelection, which pushes the titles count into the host
 * activity's views.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class LeadsAdapter extends NameValueListAdapter<com.quanorel.ingage.core.jsonElement.JsonElementTitle>
{
	/**
	 * Holder for header rows inflated from secondLayoutRes; only the title text is bound.
	 */
	private class EmptyViewHolder
	{

		public TextView titleView;

		public EmptyViewHolder(View view)
		{
			super();
			titleView = (TextView) view.findViewById(R.id.title);
		}
	}

	/**
	 * Holder for one lead row. Its getters supply the row texts and the two action buttons from
	 * the JsonLead in item, and onClick decides what a tap on the row does.
	 */
	public class LeadViewHolder extends com.quanorel.ingage.app.activity.entity.EntityItemViewHolder
	{

		// the enclosing adapter, reachable from the listener classes
		final LeadsAdapter adapter = LeadsAdapter.this;
		View.OnClickListener callListener;
		/**
		 * Divider next to the countdown text. bindItemView makes it INVISIBLE when a countdown is
		 * shown and GONE when there is none.
		 */
		View centerLine;
		View.OnClickListener smsListener;

		/**
		 * Returns two icons in a fixed order, address then contact, each in an enabled or disabled
		 * form. The contact icon is disabled only when both phone and mobile are empty. getActions
		 * builds its list in the same order on the same tests.
		 */
		@Override
		public ArrayList<Integer> getActionIds()
		{
			final JsonLead taskjsonitem = (JsonLead) item;
			final ArrayList arraylist = new ArrayList();
			if (!TextUtils.isEmpty(taskjsonitem.address))
				arraylist.add(Integer.valueOf(R.drawable.action_address));
			else
				arraylist.add(Integer.valueOf(R.drawable.action_address_disable));
			if (TextUtils.isEmpty(taskjsonitem.phone) && TextUtils.isEmpty(taskjsonitem.mobile))
				arraylist.add(Integer.valueOf(R.drawable.action_contact_disable));
			else
				arraylist.add(Integer.valueOf(R.drawable.action_contact));
			return arraylist;
		}

		/**
		 * Listeners match getActionIds slot for slot: MapOpenClick or NoAddressClick, then
		 * ContactDialogClick or NoContactClick. For example, an empty address with a set mobile
		 * gives NoAddressClick and ContactDialogClick.
		 */
		@Override
		public ArrayList<android.view.View.OnClickListener> getActions()
		{
			final JsonLead taskjsonitem = (JsonLead) item;
			final ArrayList arraylist = new ArrayList();
			if (!TextUtils.isEmpty(taskjsonitem.address))
				arraylist.add(new MapOpenClick(this, taskjsonitem));
			else
				arraylist.add(new NoAddressClick(this));
			if (TextUtils.isEmpty(taskjsonitem.phone) && TextUtils.isEmpty(taskjsonitem.mobile))
				arraylist.add(new NoContactClick(this));
			else
				arraylist.add(new ContactDialogClick(this, taskjsonitem));
			return arraylist;
		}

		@Override
		public String getExtraLeftText()
		{
			final JsonLead taskjsonitem = (JsonLead) item;
			// A createdAt of 0 or less is treated as unset and shown as an empty string.
			if (taskjsonitem.createdAt > 0L)
				return DateFormatUtils.formatDateTimeLabel(taskjsonitem.createdAt);
			else
				return "";
		}

		@Override
		public String getExtraRightText()
		{
			final JsonLead taskjsonitem = (JsonLead) item;
			return taskjsonitem.getRecycleCountdownText();
		}

		@Override
		public String getLeftText()
		{
			return ((JsonLead) item).companyName;
		}

		@Override
		public String getRightText()
		{
			return ((JsonLead) item).post;
		}

		@Override
		public boolean isSelectable()
		{
			return true;
		}

		/**
		 * Order matters here. A SearchSelectParent host sees the tap first, and pick mode and
		 * multi-select are reached only if onElementSelected and selectElement both return false.
		 */
		@Override
		public void onClick(View view)
		{
			NBSEventTrace.onClickEvent(view);
			final JsonLead taskjsonitem = (JsonLead) item;
			if (context instanceof SearchSelectParent)
			{
				// In a search-select host, a lead without a mobile ignores taps entirely when
				// disableUnqualified is set; bindItemView dims its name for the same case.
				if (TextUtils.isEmpty(taskjsonitem.mobile) && disableUnqualified)
					return;
				final SearchSelectParent searchselectparent = (SearchSelectParent) context;
				boolean clickHandled = false;
				clickHandled = searchselectparent.onElementSelected(taskjsonitem);
				if (clickHandled)
					return;
				boolean selectHandled = false;
				selectHandled = searchselectparent.selectElement(taskjsonitem);
				if (selectHandled)
					return;
			}
			if (pickMode)
			{
				// 0xffffffff is the int -1, the value of Activity.RESULT_OK; the lead goes back
				// under chosen_object and the host finishes.
				final Intent intent = new Intent();
				intent.putExtra("chosen_object", taskjsonitem);
				((Activity) context).setResult(0xffffffff, intent);
				((Activity) context).finish();
				return;
			}
			if (multiSelectMode)
			{
				// Leads without a mobile cannot be selected in multi-select, and bindItemView also
				// hides their selection icon.
				if (TextUtils.isEmpty(taskjsonitem.mobile))
					return;
				if (taskjsonitem.flagged)
				{
					// Unselecting clears flagged on every JsonLead in the list with the same id,
					// not only on the tapped object, and then redraws.
					taskjsonitem.flagged = false;
					removeTitle(taskjsonitem);
					for (final Object listItem : adapter.getItems())
						if ((listItem instanceof JsonLead) && ((JsonLead) listItem).id == taskjsonitem.id)
							((JsonLead) listItem).flagged = false;
					adapter.notifyDataSetChanged();
				}
				else
				{
					taskjsonitem.flagged = true;
					// Selecting goes through this class's addTitle, which flags every matching
					// list entry and redraws.
					addTitle(taskjsonitem);
				}
				// The tapped row's icon is also set directly from the new flagged value, and then
				// the count views are refreshed.
				selectedIcon.setImageResource(taskjsonitem.flagged?R.drawable.login_agree:R.drawable.send_sms_blank);
				refreshSelection();
			}
			else
			{
				ObjectMain.startObjectForResult(context, taskjsonitem, com.quanorel.ingage.app.activity.sales_leads.LeadMain.class);
			}
		}

		public LeadViewHolder(View view)
		{
			super(view);
			callListener = new CallClick(this);
			smsListener = new SmsClick(this);
			centerLine = view.findViewById(R.id.center_line);
		}
	}

	JsonLeads leads;
	public boolean multiSelectMode;
	public boolean disableUnqualified;
	/**
	 * Public mode flags read at bind time and click time; the constructor sets all three to false.
	 */
	public boolean pickMode;
	ManualListView listView;

	/**
	 * secondLayoutRes is the header layout that createItemView inflates for items that are not
	 * leads.
	 */
	public LeadsAdapter(Context context, int i, ArrayList arraylist, ManualListView manuallistview)
	{
		super(context, i, arraylist);
		pickMode = false;
		multiSelectMode = false;
		disableUnqualified = false;
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;
		listView = manuallistview;
	}

	@Override
	protected void bindItemView(int i, JsonElementTitle jsonelementtitle, View view, boolean flag)
	{
		// Lead rows dim the name when there is no mobile and disableUnqualified is set, colour the
		// countdown by isExpiringSoon, and show the selection icon only in multi-select mode.
		if (isEnabled(i))
		{
			final JsonLead taskjsonitem = (JsonLead) jsonelementtitle;
			final LeadViewHolder leadviewholder = (LeadViewHolder) view.getTag();
			leadviewholder.bind(listView, this, jsonelementtitle);
			if (TextUtils.isEmpty(taskjsonitem.mobile) && disableUnqualified)
				leadviewholder.nameText.setTextColor(Color.parseColor("#FFCFCFCF"));
			else
				leadviewholder.nameText.setTextColor(Color.parseColor("#FF333333"));
			// An empty countdown text hides both extraRightText and centerLine, so rows without a
			// countdown take no room for them.
			if (!TextUtils.isEmpty(taskjsonitem.getRecycleCountdownText()))
			{
				leadviewholder.extraRightText.setText(taskjsonitem.getRecycleCountdownText());
				if (taskjsonitem.isExpiringSoon())
					leadviewholder.extraRightText.setTextColor(Color.parseColor("#FFEE0B0B"));
				else
					leadviewholder.extraRightText.setTextColor(Color.parseColor("#FF999999"));
				leadviewholder.extraRightText.setVisibility(View.VISIBLE);
				leadviewholder.centerLine.setVisibility(View.INVISIBLE);
			}
			else
			{
				leadviewholder.extraRightText.setVisibility(View.GONE);
				leadviewholder.centerLine.setVisibility(View.GONE);
			}
			if (multiSelectMode)
			{
				// The icon image follows flagged, and its visibility follows whether the lead has
				// a mobile, matching the multi-select rule in onClick.
				leadviewholder.selectedIcon.setImageResource(taskjsonitem.flagged?R.drawable.login_agree:R.drawable.send_sms_blank);
				if (TextUtils.isEmpty(taskjsonitem.mobile))
					leadviewholder.selectedIcon.setVisibility(View.GONE);
				else
					leadviewholder.selectedIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				leadviewholder.selectedIcon.setVisibility(View.GONE);
			}
		}
		else
		{
			((EmptyViewHolder) view.getTag()).titleView.setText(jsonelementtitle.title);
		}
	}

	/**
	 * After the base records the title, every JsonLead in the items with the same id is flagged,
	 * and the redraw then runs refreshSelection. For example, with ids 7, 9 and 7 in the list, a
	 * title with id 7 flags positions 0 and 2.
	 */
	@Override
	public void addTitle(JsonElementTitle jsonelementtitle)
	{
		super.addTitle(jsonelementtitle);
		int i = 0;
		final java.util.List arraylist = getItems();
		final int j = arraylist.size();
		while (i < j)
		{
			final JsonElementTitle listItem = (JsonElementTitle) arraylist.get(i);
			if ((listItem instanceof JsonLead) && listItem.id == jsonelementtitle.id)
				((JsonLead) listItem).flagged = true;
			i++;
		}
		notifyDataSetChanged();
	}

	@Override
	protected View createItemView(int i, JsonElementTitle jsonelementtitle, ViewGroup viewgroup, boolean flag)
	{
		// Uses the same isEnabled test as bindItemView to choose between a LeadViewHolder tag and
		// an EmptyViewHolder tag.
		if (isEnabled(i))
		{
			final View view = inflateLayout(viewgroup);
			view.setTag(new LeadViewHolder(view));
			return view;
		}
		else
		{
			final View headerView = inflateSecondLayout(viewgroup);
			headerView.setTag(new EmptyViewHolder(headerView));
			return headerView;
		}
	}

	@Override
	public String getListName()
	{
		return LabelUtils.getTemplateString(context, R.string.lead);
	}

	@Override
	public boolean isEnabled(int i)
	{
		// Only JsonLead entries count as real rows; positions past the end and any other element
		// type return false.
		if (i >= items.size())
			return false;
		return items.get(i) instanceof JsonLead;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		refreshSelection();
	}

	/**
	 * Uses the size of titles as the count and replaces N in the lead_sms_selected template with
	 * it, so 3 turns "N" into "3". With a count above 0, the selected bar opens SelectedListClick
	 * and object_arrow is shown; at 0 the listener is cleared and the arrow hidden. confirm is
	 * enabled only while the count is above 0. The selected bar and confirm are looked up in the
	 * host activity and skipped when absent.
	 */
	public void refreshSelection()
	{
		int i = titles.size();
		final View view = ((Activity) context).findViewById(R.id.selected);
		if (view != null)
		{
			final TextView textview = (TextView) view.findViewById(R.id.selected_text);
			if (textview != null)
			{
				textview.setText(LabelUtils.getTemplateString(context, R.string.lead_sms_selected).replace("N", new StringBuilder().append("").append(i).toString()));
				if (i > 0)
				{
					view.setOnClickListener(new SelectedListClick(this));
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
				}
				else
				{
					view.setOnClickListener(null);
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
				}
			}
		}
		final TextView confirm = (TextView) ((Activity) context).findViewById(R.id.confirm);
		if (confirm != null)
		{
			if (i > 0)
				confirm.setEnabled(true);
			else
				confirm.setEnabled(false);
		}
		if (context instanceof MultiSelectedList)
			((MultiSelectedList) context).setTitle(titles.size());
	}

	public void setLeads(JsonLeads jsonleads)
	{
		leads = jsonleads;
	}
}
