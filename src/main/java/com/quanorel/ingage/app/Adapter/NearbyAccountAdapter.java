package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Nearby accounts for quick sign-in, each with its distance. Tapping one returns it as the
 * chosen account.
 */
public class NearbyAccountAdapter extends ListStateAdapter<JsonAccount> {

	private String sortKey;
	public ArrayList<JsonElementTitle> items5;
	public String placeholder = "";

	/**
	 * Binds the data to the views of the item
	 * 
	 * @param itemPosition
	 *            the position of the list item
	 * @param item
	 *            the data relating to the item's views
	 * @param view
	 *            the group of views
	 */
	@Override
	protected void bindItemView(int itemPosition, JsonAccount item, View view, boolean isCache) {
		// bind reads holder.account, so the account must be assigned first.
		AccountHolder holder = (AccountHolder) view.getTag();
		holder.account = item;

		holder.bind();

	}

	/**
	 * Inflates the layout of the item and binds that layout to a holder
	 * 
	 * @param itemPostion
	 *            the position of the list item
	 * @param item
	 *            the data relating to the item's views
	 * @param view
	 *            the group of views
	 * @return the view
	 */
	@Override
	protected View createItemView(int itemPostion, JsonAccount item, ViewGroup view, boolean isCache) {
		View ret = this.inflateLayout(view);
		ret.setTag(new AccountHolder(ret));
		return ret;

	}

	/**
	 * Instantiates a new nearby account adapter.
	 *
	 * @param context       the context
	 * @param layoutResource the layout resource
	 * @param data          the data
	 */
	public NearbyAccountAdapter(Context context, int layoutResource, ArrayList<JsonAccount> data) {
		super(context, layoutResource, data);

		// Gives the error row an explicit background color.
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
	}

	/**
	 * Inner class AccountHolder
	 */
	public class AccountHolder implements View.OnClickListener {
		/**
		 * The Name view.
		 */
		public TextView nameView;
		/**
		 * The Address view.
		 */
		public TextView addressView;
		public JsonAccount account;
		/**
		 * The Distance view.
		 */
		public TextView distanceView;
		/**
		 * The Check icon.
		 */
		public ImageView checkIcon;
		/**
		 * The Content layout.
		 */
		public LinearLayout contentLayout;

		/**
		 * Constructor for AccountHolder and lookup view
		 * 
		 * @param view
		 *            group of views
		 */
		AccountHolder(View view) {
			// Views are looked up inside the content layout. In this list the check icon is always
			// hidden and the distance always shown.
			contentLayout = (LinearLayout) view.findViewById(R.id.content);
			nameView = (TextView) contentLayout.findViewById(R.id.text);
			addressView = (TextView) contentLayout.findViewById(R.id.text_modification);
			distanceView = (TextView) contentLayout.findViewById(R.id.text_modification_right);
			checkIcon = (ImageView) contentLayout.findViewById(R.id.is_selected);
			checkIcon.setVisibility(View.GONE);
			distanceView.setVisibility(View.VISIBLE);
			view.setOnClickListener(this);
		}

		/**
		 * bind the views of the group
		 */
		public void bind() {
			nameView.setText(account.name);
			// The parts are joined with no separator. Java string concatenation turns a null part
			// into "null".
			addressView.setText(account.state + account.city + account.region + account.address);
			distanceView.setTextColor(Color.parseColor("#68B73D"));
			// Distances of 1000 or more are shown in gongli units with one decimal, rounded half
			// up. For example, 1250 becomes 1.3 and 1234 becomes 1.2. Smaller values are shown as
			// is with the meter label, such as 850.
			if(account.distance >= 1000){
				Double a = Double.valueOf(account.distance+"");
				Double b = Double.valueOf("1000");
				Double s = a/b;
				BigDecimal big = new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP);//保留1位小数
				distanceView.setText(big+LabelUtils.getLabelFromApp(R.string.gongli));
			}else{
				distanceView.setText(account.distance+LabelUtils.getLabelFromApp(R.string.meter));
			}
		
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Returns the tapped account as "chosen_object" and closes the screen. The context
			// must be an Activity.
			Intent result = new Intent();
			result.putExtra("chosen_object", account);
			((Activity) context).setResult(Activity.RESULT_OK, result);
			((Activity) context).finish();
		}

	}

	@Override
	protected void bindView(int position, JsonAccount view, View convertView, boolean cache) {
		super.bindView(position, view, convertView, cache);
		// For positions past the data, the state rows (loading, empty, end, error) all get the
		// height from computeFooterHeight.
		if (items.size() <= position) {
			loadingView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
			emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
			endView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
			errorView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
		}
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.account);
	}

	public static boolean usesDotDecimal() {

		// Formats 1.0 with "0.00" in the default locale. The result is true only when the text is
		// non-empty and has no comma: "1.00" gives true and "1,00" gives false. An exception
		// leaves it false.
		boolean ret = false;
		DecimalFormat format = new DecimalFormat("0.00");
		String text = null;

		try {
			text = format.format(1.0d);

		} catch (Exception e) {
			// Nothing to do

		}

		if ((!TextUtils.isEmpty(text)) && (false == text.contains(","))) {
			ret = true;
		}

		return ret;

	}
}
