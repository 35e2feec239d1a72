/*
 * Adapts a list of markets that mixes JsonElementTitleHref header rows with market rows. Each kind
 * of row gets its own layout and holder: isEnabled tells them apart, createItemView inflates a
 * view and tags it with the right holder, and bindItemView fills it from that tag. Market rows
 * open the market page, return the chosen market in pickMode, or toggle a multi-selection when
 * sendSms is set and the host is AccountMarketAdd or MultiSelectedList. The selection is kept
 * through addTitle and removeTitle and shown by refreshSelection. Each row also offers one follow
 * action, whose listener and icon come from getActions and getActionIds.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonStatusNames;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMarketAdd;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class MarketListAdapter extends NameValueListAdapter<JsonElementTitle> {

	/**
	 * Holder for a header row; it registers itself as the row's click listener, and the same
	 * object is the view's tag.
	 */
	private class MarketHeaderHolder implements OnClickListener {
		public JsonMarket market;
		public TextView titleText;
		public TextView objectText;
		public TextView stateText;

		View content;

		public MarketHeaderHolder(View v) {
			titleText = (TextView) v.findViewById(R.id.title);
			objectText = (TextView) v.findViewById(R.id.object_text);
			stateText = (TextView) v.findViewById(R.id.state_text);
			content = v.findViewById(R.id.content);
			v.setOnClickListener(this);
		}

		public void bindMarket(JsonMarket marketp) {
			objectText.setText(marketp.name);
			// When stateHidden is false, the label shows the name of the first statusNames entry
			// whose value equals the market's status; if none matches, the old text stays.
			if (!stateHidden) {
				stateText.setVisibility(View.VISIBLE);
				for (int i = 0; i < statusNames.size(); i++)
					if (statusNames.get(i).value == marketp.status) {
						stateText.setText(statusNames.get(i).name);
						break;
					}
			} else {
				stateText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);

			// The view's tag is this holder, set in createItemView.
			MarketHeaderHolder holder = (MarketHeaderHolder) v.getTag();
			JsonMarket market = holder.market;
			// Returns early when no market is attached to the holder.
			if (market == null)
				return;

			// In pickMode the market goes back to the caller under "chosen_object" and the
			// activity closes; otherwise the market page opens with request code 1.
			if (pickMode) {
				// 选择对象
				Intent data = new Intent();
				data.putExtra("chosen_object", market);

				((Activity) context).setResult(Activity.RESULT_OK, data);
				((Activity) context).finish();
			} else {
				Intent intent = new Intent(context, ObjectMarketHomePage.class);
				intent.putExtra("title",
						LabelUtils.getTemplateString(context, R.string.object_market_homepage));
				intent.putExtra("object", this.market);
				((Activity) context).startActivityForResult(intent, 1);
			}

		}
	}

	/**
	 * secondLayoutRes is the header layout, and allEnabled = false lets isEnabled decide per row
	 * which rows are headers.
	 */
	public MarketListAdapter(Context context, int itemLayoutRes, ArrayList items, ManualListView mlv) {
		super(context, itemLayoutRes, items);
		this.listView = mlv;
		secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;

	}

	/**
	 * Holder for a market row; owner is read by the follow listeners to reach the context and
	 * redraw the list.
	 */
	class MarketItemHolder extends EntityItemViewHolder {
		// enclosing adapter, used by the click listeners of this holder
		final MarketListAdapter owner = MarketListAdapter.this;

		public MarketItemHolder(View v) {
			super(v);
		}

		@Override
		public void bind(ManualListView lv, ListStateAdapter adapter, JsonElementTitle itemp) {
			super.bind(lv, adapter, itemp);
			// Selection icons apply only when the host activity is AccountMarketAdd or
			// MultiSelectedList.
			if ((context instanceof AccountMarketAdd) || (context instanceof MultiSelectedList)) {
				if (sendSms) {
					selectedIcon.setVisibility(View.VISIBLE);
				}
				if (context instanceof AccountMarketAdd) {
					ArrayList<JsonElementTitle> list = (((AccountMarketAdd) context).items);
					// Keeps the AccountMarketAdd items list in step with the isSelect flag: an
					// unselected row removes the first entry with the same id, and a selected row
					// is added if the list does not already contain it.
					if (!itemp.isSelect) {
						for (JsonElementTitle item : list) {
							if (item.id == itemp.id) {
								list.remove(item);
								break;
							}
						}
						selectedIcon.setImageResource(R.drawable.send_sms_blank);
					} else {
						if (!list.contains(itemp))
							list.add(itemp);
						selectedIcon.setImageResource(R.drawable.login_agree);
					}
				} else if (context instanceof MultiSelectedList) {
					if (itemp.isSelect) {
						selectedIcon.setImageResource(R.drawable.login_agree);
					} else {
						selectedIcon.setImageResource(R.drawable.send_sms_blank);
					}
				}
			}
		}

		@Override
		public String getLeftText() {
			JsonMarket market = (JsonMarket) item;
			// For any pcCode other than 200, the left text is the status name of the first
			// statusNames entry whose value equals market.status, or "" if none matches.
			if (AppPreferences.getPcCode() != 200) {
				for (int i = 0; i < statusNames.size(); i++)
					if (statusNames.get(i).value == market.status) {
						return statusNames.get(i).name;
					}
				return "";
			} else {
				// When pcCode is 200, the text is dbcRelation1, then four spaces, then
				// dbcVarchar1, with empty values as "". For example, relation "A" and an empty
				// varchar give "A" followed by four spaces.
				String str1 = "";
				if (!TextUtils.isEmpty(market.dbcVarchar1))
					str1 = market.dbcVarchar1;
				String str2 = "";
				if (!TextUtils.isEmpty(market.dbcRelation1))
					str2 = market.dbcRelation1;
				return str2 + "    " + str1;
			}
		}

		@Override
		public String getRightText() {
			// The right text shows dbcSelect1 only when pcCode is 200 and the value is not empty;
			// otherwise it is "".
			if (AppPreferences.getPcCode() == 200) {
				JsonMarket market = (JsonMarket) item;
				if (!TextUtils.isEmpty(market.dbcSelect1))
					return market.dbcSelect1;
			}
			return "";
		}

		@Override
		public boolean isSelectable() {
			return true;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);

			// With sendSms set in a selection host, a click only toggles selection and never
			// navigates; the return below skips the rest.
			if ((context instanceof AccountMarketAdd) || (context instanceof MultiSelectedList)) {
				if (sendSms) {
					if (item.isSelect) {
						selectedIcon.setImageResource(R.drawable.send_sms_blank);
						item.isSelect = false;
						removeTitle(item);
					} else {
						selectedIcon.setImageResource(R.drawable.login_agree);
						item.isSelect = true;
						addTitle(item);
					}
					// Updates the "selected" bar from titles before the confirm button is checked.
					refreshSelection();

					// The confirm button is enabled only while at least one title is selected;
					// hosts without that view skip this step.
					TextView confirmButton = (TextView) ((Activity) context).findViewById(R.id.confirm);
					int count = getTitleCount();
					if (confirmButton != null) {
						if (count > 0)
							confirmButton.setEnabled(true);
						else
							confirmButton.setEnabled(false);
					}
					return;
				}
			}

			JsonMarket market = (JsonMarket) item;
			if (pickMode) {
				// 选择对象
				Intent data = new Intent();
				data.putExtra("chosen_object", market);

				((Activity) context).setResult(Activity.RESULT_OK, data);
				((Activity) context).finish();
			} else {
				Intent intent = new Intent(context, ObjectMarketHomePage.class);
				intent.putExtra("title",
						LabelUtils.getTemplateString(context, R.string.object_market_homepage));
				intent.putExtra("object", item);
				((Activity) context).startActivityForResult(intent, 1);
			}

		}

		/**
		 * getActions and getActionIds return lists of the same length, both with one entry, so the
		 * listener and icon at the same index go together.
		 */
		@Override
		public ArrayList<OnClickListener> getActions() {
			ArrayList<OnClickListener> l = new ArrayList<OnClickListener>();
			final JsonMarket market = (JsonMarket) item;
			FollowMarketClickListener fmcl = new FollowMarketClickListener(this, market);

			if (market.canFollow) {
				l.add(fmcl);
			} else {
				l.add(new MarketNoOpClickListener(this));
			}
			return l;
		}

		/**
		 * Icon order matches getActions: cancel while followed, follow while not, and a disabled
		 * icon when canFollow is false.
		 */
		@Override
		public ArrayList<Integer> getActionIds() {
			JsonMarket market = (JsonMarket) item;
			ArrayList<Integer> ids = new ArrayList<Integer>();
			if (market.canFollow) {
				if (market.isFollow) {
					ids.add(R.drawable.action_attend_cancel);
				} else {
					ids.add(R.drawable.action_attend);
				}
			} else {
				ids.add(R.drawable.action_attend_disable);
			}
			return ids;
		}
	}

	@Override
	protected void bindItemView(int indexp, JsonElementTitle itemp, View convertViewp, boolean alreadyLoadLayoutp) {
		// Header rows only get their title text; their MarketHeaderHolder is not given a market
		// here.
		if (isEnabled(indexp)) {
			MarketItemHolder holder = (MarketItemHolder) convertViewp.getTag();
			holder.bind(listView, this, itemp);
			if ((context instanceof AccountMarketAdd) || (context instanceof MultiSelectedList)) {
				// Selection hosts always show the icon, even when bind left it hidden because
				// sendSms was false.
				holder.selectedIcon.setVisibility(View.VISIBLE);
			}
		} else {
			MarketHeaderHolder holder = (MarketHeaderHolder) convertViewp.getTag();
			holder.titleText.setText(itemp.title);
		}
	}

	@Override
	protected View createItemView(int indexp, JsonElementTitle itemp, ViewGroup root, boolean attachToRootFlagp) {
		View v;
		// The holder type must match the kind of row, since bindItemView casts the tag according
		// to isEnabled for the same index.
		if (isEnabled(indexp)) {
			v = inflateLayout(root);
			v.setTag(new MarketItemHolder(v));
		} else {
			v = inflateSecondLayout(root);
			v.setTag(new MarketHeaderHolder(v));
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

	/**
	 * When true, header rows hide their status label.
	 */
	public boolean stateHidden = false;
	private String currencyUnit;

	public void setCurrencyUnit(String currencyUnit) {
		this.currencyUnit = currencyUnit;
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_sales_campaigns);
	}

	public boolean pickMode = false;

	/**
	 * Maps status values to display names for both header and market rows; an empty list leaves
	 * status text unset or "".
	 */
	public ArrayList<JsonStatusNames> statusNames = new ArrayList<JsonStatusNames>();

	public ManualListView listView;

	/**
	 * Turns row clicks into selection toggles in AccountMarketAdd or MultiSelectedList hosts.
	 */
	public boolean sendSms;

	/**
	 * Writes the number of selected titles into the host's "selected" bar. The bar opens the
	 * selection list only while that number is above zero, and the MultiSelectedList title is
	 * updated with the same count.
	 */
	public void refreshSelection() {
		int count = titles.size();
		View selected = ((Activity) context).findViewById(R.id.selected);
		if (selected != null) {
			TextView selectedText = (TextView) selected.findViewById(R.id.selected_text);
			if (selectedText != null) {
				// Every "N" in the template text is replaced by the count, so a count of 3 turns
				// "N" into "3".
				selectedText.setText(LabelUtils.getTemplateString(context, R.string.add_market_selected).replace("N",
						"" + count));
				// The object_arrow view is looked up without a null check, so any host that has
				// the selected bar must also contain it.
				if (count > 0) {
					selected.setOnClickListener(new MultiSelectOpenListener(this));
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
				} else {
					selected.setOnClickListener(null);
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
				}
			}
		}
		if (context instanceof MultiSelectedList)
			((MultiSelectedList) context).setTitle(titles.size());
	}

}
