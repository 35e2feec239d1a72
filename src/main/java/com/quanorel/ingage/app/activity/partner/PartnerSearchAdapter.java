/*
 * Shows partner search results as name rows. Each inflated row gets a view holder that is also its
 * click listener, and binding casts the item to JsonPartner and sets the name. A tap either opens
 * the partner's detail screen or, in other modes, returns the partner to the calling activity and
 * closes it.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 合作伙伴搜索
 * 
 */
public class PartnerSearchAdapter extends EntityListAdapter<JsonElementTitle>
{
	/**
	 * Modes 0 and 1 open the detail screen, and any other value makes a tap return the partner as
	 * a result. The first constructor leaves this field at 0.
	 */
	int mode;

	/**
	 * ownerId and listType are passed on when details are opened. Only the third constructor sets
	 * them, so with the other constructors they stay 0.
	 */
	private long ownerId;
	private int listType;
	/**
	 * Only the third constructor sets this field for its instance.
	 * The other two constructors never set it.
	 */
	private String customerName;

	public interface PartnerSelectListener
	{
		public void onSelected(long superOwnerId, long partnerId);
	}

	public PartnerSearchAdapter(Context context, int resourceId, ArrayList list, ManualListView listview)
	{
		super(context, resourceId, list);
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;
		// This constructor calls the base constructor without a list view and stores the list view
		// in listView2 instead.
		listView2 = listview;
	}

	public PartnerSearchAdapter(Context context, int resourceId, ArrayList list, int mode, ManualListView listview)
	{
		super(context, resourceId, list, listview);
		this.mode = mode;
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;
	}

	public PartnerSearchAdapter(Context context, int resourceId, ArrayList list, int mode, ManualListView listview, long ownerId,
			int listType, String customerName)
	{
		super(context, resourceId, list, listview);
		this.mode = mode;
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;
		this.ownerId = ownerId;
		this.listType = listType;
		this.customerName = customerName;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle info, View item, boolean enabled)
	{
		final PartnerViewHolder holder = (PartnerViewHolder) item.getTag();
		// This cast requires every item in the list to be a JsonPartner.
		holder.partner = (JsonPartner) info;
		holder.bind();
	}

	@Override
	protected void bindView(int position, JsonElementTitle info, View item, boolean enabled)
	{
		super.bindView(position, info, item, enabled);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle info, ViewGroup parent, boolean enabled)
	{
		View view = inflateLayout(parent);
		// The holder is stored as the row's tag so bindItemView can fetch it, and it registers
		// itself as the row's click listener.
		view.setTag(new PartnerViewHolder(view));
		return view;
	}

	@Override
	public String getListName()
	{
		// The customize template's {replace1} placeholder is filled with customerName.
		return LabelUtils.getTemplateString(context, R.string.customize).replace("{replace1}", customerName);
	}

	class PartnerViewHolder implements View.OnClickListener
	{

		public TextView nameView;
		public JsonPartner partner;

		PartnerViewHolder(View view)
		{
			nameView = (TextView) view.findViewById(R.id.textView);
			view.setOnClickListener(this);
		}

		public void bind()
		{
			nameView.setText(partner.name);
		}

		@Override
		public void onClick(View v)
		{
			NBSEventTrace.onClickEvent(v);
			if (mode == 0 || mode == 1)
			{
				ObjectMain.startPartnerObject(context, partner, PartnerMain.class, ownerId, listType, customerName);
			}
			else
			{
				// The same partner goes under both account and chosen_object, so a caller reading
				// either key gets it. setResult comes before finish so the result is delivered.
				Intent result = new Intent();
				result.putExtra("account", partner);
				result.putExtra("chosen_object", partner);
				((Activity) context).setResult(Activity.RESULT_OK, result);
				((Activity) context).finish();
			}
		}
	}
}
