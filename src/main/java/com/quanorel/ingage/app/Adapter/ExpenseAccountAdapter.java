/*
 * Binds expense-account rows for a list backed by ListStateAdapter and routes row taps either back
 * to a picker or to a detail screen. createItemView inflates a row and stores an
 * ExpenseAccountHolder as its tag, and bindItemView later pulls that holder back out and fills it
 * from the item. The holder reads the adapter's showCreateDate, selectItems and selectMode fields
 * on every bind or click, so callers set them before the list is shown or refreshed.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccount;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountDetail;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountForSelect;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountList;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseList;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class ExpenseAccountAdapter extends ListStateAdapter<JsonElementTitle> {

	public static long VIEW_TYPE_1 = 1;

	public static long VIEW_TYPE_2 = 2;

	public static long VIEW_TYPE_3 = 3;

	/**
	 * When true, a row tap hands the account back to the calling picker screen instead of opening
	 * its details.
	 */
	public boolean selectMode = false;

	/**
	 * Status options matched against each account's status to pick the status label; the same list
	 * is passed on to the detail screen.
	 */
	public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();

	public ExpenseAccountAdapter(Context context, int rowId, ArrayList<JsonElementTitle> ts) {
		super(context, rowId, ts);
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
	}

	/**
	 * Chooses the time-line format in bind: true shows only the creation date, false also appends
	 * the creator's name when one is known.
	 */
	private boolean showCreateDate = false;

	public boolean getShowCreateDate() {
		return showCreateDate;
	}

	public void setShowCreateDate(boolean b) {
		showCreateDate = b;
	}

	@Override
	protected void bindItemView(int i, JsonElementTitle t, View v, boolean last) {
		// The tag was set in createItemView, so a recycled view reuses its holder; the cast throws
		// ClassCastException if the list holds anything other than JsonExpenseAccount.
		ExpenseAccountHolder holder = (ExpenseAccountHolder) v.getTag();
		holder.account = (JsonExpenseAccount) t;
		holder.bind(holder.account);
	}

	@Override
	protected View createItemView(int index, JsonElementTitle t, ViewGroup vg, boolean last) {
		View v = this.inflateLayout(vg);
		// One holder per inflated view; it also registers itself as the row's click listener.
		v.setTag(new ExpenseAccountHolder(v));
		return v;
	}

	class ExpenseAccountHolder implements View.OnClickListener {
		public TextView titleView;
		public TextView timeView;
		public TextView statusView;
		public TextView moneyView;
		public JsonExpenseAccount account;

		ExpenseAccountHolder(View v) {
			titleView = (TextView) v.findViewById(R.id.title);
			moneyView = (TextView) v.findViewById(R.id.money);
			timeView = (TextView) v.findViewById(R.id.time);
			statusView = (TextView) v.findViewById(R.id.status);
			v.setOnClickListener(this);
		}

		public void bind(JsonExpenseAccount account) {
			titleView.setText(account.getTitle());
			StringBuffer money = new StringBuffer();
			// Amount text is the formatted money directly followed by the configured currency
			// unit, with no separator.
			money.append(ItemValueFormatter.formatAmount((Object) account.getMoney())).append(JsonMenuPermission.currencyUnit());
			moneyView.setText(money.toString());
			StringBuffer sb = new StringBuffer();
			// Every path starts with the create-date label and the short date; only the inner
			// branch adds two spaces and the creator's name, and only when a creator with a
			// non-empty name exists.
			if (showCreateDate) {
				sb.append(LabelUtils.getTemplateString(context, R.string.create_date)).append(
						DateFormatUtils.formatShortYmd(account.getCreatedAt()));
			} else {
				if (account.getCreatedBy() != null && !TextUtils.isEmpty(account.getCreatedBy().name)) {
					sb.append(LabelUtils.getTemplateString(context, R.string.create_date))
							.append(DateFormatUtils.formatShortYmd(account.getCreatedAt())).append("  ")
							.append(account.getCreatedBy().name);
				} else {

					sb.append(LabelUtils.getTemplateString(context, R.string.create_date)).append(
							DateFormatUtils.formatShortYmd(account.getCreatedAt()));
				}
			}
			timeView.setText(sb.toString());

			// The loop has no break, so if several options share the status id the last one wins;
			// with no match the view keeps the text from its previous bind.
			for (JsonSelectItem select : selectItems) {
				if (account.getStatus() == (select.selectItemId)) {
					statusView.setText((select.getSelectItemName()));
				}
			}

			// A non-empty approval status overrides the label chosen above; an empty or null one
			// hides the status view entirely.
			if (!TextUtils.isEmpty(account.getApprovalStatus())) {
				statusView.setVisibility(View.VISIBLE);
				// 0未提交,1处理中，2已驳回，3已通过，4已撤回
				int status = Integer.valueOf(account.getApprovalStatus()).intValue();
				if (status == 0) {
					statusView.setTextColor(Color.parseColor("#FFb2bdc5"));
					statusView.setBackgroundResource(R.drawable.expense_account_status_grey_background);
					statusView.setText(LabelUtils.getLabelFromApp(R.string.approval_uncommitted));
				} else if (status == 1) {
					statusView.setTextColor(Color.parseColor("#FF55ACEE"));
					statusView.setBackgroundResource(R.drawable.expense_account_status_blue_background);
					statusView.setText(LabelUtils.getLabelFromApp(R.string.approval_dealing));
				} else if (status == 3) {
					statusView.setTextColor(Color.parseColor("#FF80d283"));
					statusView.setBackgroundResource(R.drawable.expense_account_status_green_background);
					statusView.setText(LabelUtils.getLabelFromApp(R.string.approval_has_passed));
				} else if (status == 2) {
					// Rejected and withdrawn share the red text and background and differ only in
					// the label.
					statusView.setTextColor(Color.parseColor("#ffff0f0f"));
					statusView.setBackgroundResource(R.drawable.expense_account_status_red_background);
					statusView.setText(LabelUtils.getLabelFromApp(R.string.approval_has_rejected));
				} else if (status == 4) {
					statusView.setTextColor(Color.parseColor("#ffff0f0f"));
					statusView.setBackgroundResource(R.drawable.expense_account_status_red_background);
					statusView.setText(LabelUtils.getLabelFromApp(R.string.approval_cancel));
				}
			} else {
				statusView.setVisibility(View.GONE);
			}

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// In select mode the account goes back as the chosen_object extra and the picker
			// finishes; under any other context the tap does nothing.
			if (selectMode) {
				Intent intent = new Intent();
				intent.putExtra("chosen_object", account);
				if (context instanceof ExpenseAccountForSelect) {
					((ExpenseAccountForSelect) context).setResult(Activity.RESULT_OK, intent);
					((ExpenseAccountForSelect) context).finish();
				}
			} else {
				// Details are opened by id with the status options attached, under request code 41
				// so the list can react to the result; only the two list activities checked below
				// start it.
				Intent intent = new Intent(context, ExpenseAccountDetail.class);
				intent.putExtra("id", account.id);
				intent.putExtra("status", selectItems);
				if (context instanceof ExpenseAccountList) {
					((ExpenseAccountList) context).startActivityForResult(intent, 41);
				}
				if (context instanceof ExpenseList) {
					((ExpenseList) context).startActivityForResult(intent, 41);
				}
			}

		}

	}

	@Override
	public String getListName() {
		// The list's name is the reimburse template string.
		return LabelUtils.getTemplateString(context, R.string.reimburse);
	}
}
