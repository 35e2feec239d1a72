/*
 * Adapts a list of opportunities mixed with JsonElementTitleHref header rows; header rows show
 * only a title. Opportunity rows show the formatted amount with the currency unit, the account
 * name and the owner's name. A click may load stages, hand the item to a search parent, return it
 * in pickMode or open its page. In multiSelect mode a row shows a share button instead of the
 * follow action, and the row cannot be selected.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class OpportunityListAdapter extends NameValueListAdapter<JsonElementTitle> {
	public boolean pickMode = false;

	/**
	 * Switches rows to sharing: each row shows the share button, has no follow action, and cannot
	 * be selected.
	 */
	public boolean multiSelect;

	class OpportunityItemHolder extends EntityItemViewHolder {
		// enclosing adapter, used by the click listeners of this holder
		final OpportunityListAdapter owner = OpportunityListAdapter.this;

		TextView ownerText;

		View shareButton;

		public OpportunityItemHolder(View v) {
			super(v);

			ownerText = (TextView) v.findViewById(R.id.owner);
			shareButton = (TextView) v.findViewById(R.id.share);
		}

		@Override
		public boolean isSelectable() {
			if (multiSelect) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		public String getLeftText() {
			// The amount is formatted by ItemValueFormatter and the currency unit is appended,
			// which comes from JsonMenuPermission unless setCurrencyUnit replaced it.
			return ItemValueFormatter.formatPrice(((JsonOpportunity) item).money) + currencyUnit;
		}

		@Override
		public String getRightText() {
			return ((JsonOpportunity) item).accountName;
		}

		@Override
		public String getExtraRightText() {
			return "";
		}

		@Override
		public void bind(ManualListView lv, ListStateAdapter adapter, JsonElementTitle itemp) {
			super.bind(lv, adapter, itemp);
			// The owner name is set only when the layout has an owner view and the opportunity has
			// a user; otherwise the old text stays.
			if (ownerText != null && ((JsonOpportunity) itemp).user != null) {
				ownerText.setText(((JsonOpportunity) itemp).user.name);
			}

			if (shareButton != null) {
				if (multiSelect) {
					shareButton.setVisibility(View.VISIBLE);
					// A new listener is made on each bind, so a reused row shares the opportunity
					// it was last bound to.
					shareButton.setOnClickListener(new ShareOpportunityClickListener(this, itemp));
				} else {
					shareButton.setVisibility(View.GONE);
				}
			}

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			JsonOpportunity opportunity = (JsonOpportunity) item;
			// When the host was started with the "empty" extra, a click only asks the host to load
			// stages for this opportunity; hosts other than SelectSearch and Selected do nothing.
			if (((Activity) context).getIntent().getBooleanExtra("empty", false)) {
				if (context instanceof SelectSearch) {
					((SelectSearch) context).requestOpportunityStage(opportunity.id, opportunity, opportunity.stageId);
				} else if (context instanceof Selected) {
					((Selected) context).loadOpptunityStages(opportunity.id, opportunity, opportunity.stageId);
				}
			} else {
				if (context instanceof SearchSelectParent) {
					SearchSelectParent parent = (SearchSelectParent) context;
					// The page opens only when neither onElementSelected nor selectElement returns
					// true, and the first true result stops the chain.
					if (!parent.onElementSelected(opportunity) && !parent.selectElement(opportunity)) {
						ObjectMain.startObjectForResult(context, opportunity, OpportunityMain.class);
					}
				} else if (pickMode) {
					// 选择对象
					Intent data = new Intent();
					data.putExtra("chosen_object", opportunity);

					((Activity) context).setResult(Activity.RESULT_OK, data);
					((Activity) context).finish();

				} else {
					// 打开对象
					ObjectMain.startObjectForResult(context, opportunity, OpportunityMain.class);
					// Once opened, the opportunity no longer counts as new, and the rows are
					// redrawn.
					opportunity.isNew = false;
					notifyDataSetChanged();
				}
			}
		}

		@Override
		public ArrayList<OnClickListener> getActions() {
			ArrayList<OnClickListener> l = new ArrayList<OnClickListener>();
			final JsonOpportunity opportunity = (JsonOpportunity) item;
			// In multiSelect mode the list stays empty; otherwise it holds one listener: follow
			// when canFoolow is set, or else a HolderClickListener.
			if (!multiSelect) {
				FollowOpportunityClickListener rfcl = new FollowOpportunityClickListener(this, opportunity);
				if (opportunity.canFoolow) {
					l.add(rfcl);
				} else {
					l.add(new HolderClickListener(this));
				}
			}
			return l;
		}

		@Override
		public ArrayList<Integer> getActionIds() {
			// The icon order matches getActions, and the list is also empty in multiSelect mode.
			JsonOpportunity opportunity = (JsonOpportunity) item;
			ArrayList<Integer> ids = new ArrayList<Integer>();
			if (!multiSelect) {
				if (opportunity.canFoolow) {
					if (opportunity.isFollow) {
						ids.add(R.drawable.action_attend_cancel);
					} else {
						ids.add(R.drawable.action_attend);
					}
				} else {
					ids.add(R.drawable.action_attend_disable);
				}
			}
			return ids;
		}
	}

	/**
	 * Holder for header rows; it only keeps the title view.
	 */
	private class OpportunityHeaderHolder {
		public TextView titleText;

		public OpportunityHeaderHolder(View v) {
			titleText = (TextView) v.findViewById(R.id.title);
		}
	}

	public OpportunityListAdapter(Context context, int itemLayoutRes, ArrayList items,
			ManualListView mlv) {
		super(context, itemLayoutRes, items);
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;
		listView7 = mlv;
		// The currency unit is read once here, and setCurrencyUnit can replace it later.
		currencyUnit = JsonMenuPermission.currencyUnit();
	}

	@Override
	protected void bindItemView(int indexp, JsonElementTitle itemp, View convertViewp, boolean alreadyLoadLayoutp) {
		if (isEnabled(indexp)) {
			OpportunityItemHolder holder = (OpportunityItemHolder) convertViewp.getTag();
			holder.bind(listView7, this, itemp);
		} else {
			OpportunityHeaderHolder holder = (OpportunityHeaderHolder) convertViewp.getTag();
			holder.titleText.setText(itemp.title);
		}
	}

	@Override
	protected View createItemView(int indexp, JsonElementTitle itemp, ViewGroup root, boolean attachToRootFlagp) {
		View v;
		if (isEnabled(indexp)) {
			v = inflateLayout(root);
			v.setTag(new OpportunityItemHolder(v));
		} else {
			v = inflateSecondLayout(root);
			v.setTag(new OpportunityHeaderHolder(v));
		}
		return v;
	}

	@Override
	public boolean isEnabled(int indexp) {
		// Only JsonElementTitleHref items are headers; an index past the end of items counts as an
		// enabled row.
		if (indexp < this.items.size() && this.items.get(indexp) instanceof JsonElementTitleHref)
			return false;
		else
			return true;
	}

	private String currencyUnit;

	public void setCurrencyUnit(String currencyUnit) {
		this.currencyUnit = currencyUnit;
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_sales_opportunity);
	}

	public boolean enableCheck;

	/**
	 * Passed to each row's bind in bindItemView.
	 */
	public ManualListView listView7;

}
