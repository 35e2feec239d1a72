/*
 * Fills list rows for a list that mixes month header items and expense items, and in select mode
 * keeps the shared selectedItems list in step with each item's isSelect flag. Each inflated row
 * gets an ExpenseViewHolder as its tag. bindItemView hands the current item to that holder, and
 * its bind method reads the adapter fields types, rangeStart, rangeEnd, displayMode, selectable
 * and currencyUnit to set the row's text, icon and visibilities. Type names and icons come from
 * matching an expense's expenseType against the subtype ids in types. Row clicks either change the
 * selection and ask an ExpenseListForSelect host to refresh its total, or open ExpenseDetails.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseListForSelect;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpenseListAdapter extends NameValueListAdapter<JsonElementTitle> {
	boolean loading = false;
	public static String TRAVEL_ICON ="chailv.png";  //差旅
	public static String TRANSPORT_ICON ="jiaotong.png";  //交通费
	public static String DINING_ICON ="canyin.png";  //餐饮费
	public static String OFFICE_ICON ="bangong.png";  //办公费
	public static String COMMUNICATION_ICON ="tongxin.png";  //通信费
	public static String LUGGAGE_ICON ="xingli.png";  //行李费
	public static String TRAIN_ICON ="huoche.png";  //火车费
	public static String GIFT_ICON ="liwu.png";  //礼品费
	public static String LOVE_ICON ="aixin.png";  //爱心捐赠费
	public static String COFFEE_ICON ="kafei.png";  //咖啡费
	public static String DRINK_ICON ="yinliao.png";  //饮料费
	public static String  SHOPPING_ICON ="guowuche.png";  //购物车
	public static String MEDICAL_ICON ="yiliao.png";  //医疗费
	public static String EDUCATION_ICON ="jiaoyu.png";  //教育培训费
	public static String HEADSET_ICON ="erji.png";  //耳机
	public static String ALCOHOL_ICON ="jiubei.png";  //宴请
	public static String ENTERTAINMENT_ICON ="yule.png";  //娱乐费
	
	
	
	/**
	 * Type tree searched for names and icons: each entry holds subtypes in subTypese, and each
	 * subtype id is compared as a string with an expense's expenseType. If the list is empty,
	 * every expense row shows an empty name and the zidingyi drawable.
	 */
	public ArrayList<JsonValueTitle> types = new ArrayList<JsonValueTitle>();
	public ArrayList<Double> amounts = new ArrayList<Double>();
	/**
	 * Month headers are shown only while this is 0 and rangeStart equals rangeEnd.
	 */
	public int displayMode = 0;
	public JsonExpenses expenses = new JsonExpenses();
	public Double totalAmount = 0.0;
	/**
	 * Equal rangeStart and rangeEnd values allow month headers and hide the user name. Different
	 * values show the user name on expense rows.
	 */
	public long rangeStart;
	public long rangeEnd;
	/**
	 * Kept in step with the rows' isSelect flags by the two toggle methods. setSelectedItems
	 * stores the caller's list reference, so changes made here are seen by the caller.
	 */
	ArrayList<JsonElementTitle> selectedItems = new ArrayList<JsonElementTitle>();
	/**
	 * Shared by all holders and filled by the first holder built while it is empty. It is appended
	 * to every money string shown.
	 */
	private String currencyUnit;
	ManualListView listView;
	ActivitySlider slider;
	/**
	 * selectMode is read only by isSelectLocked, while selectable decides checkbox visibility and
	 * what a click does.
	 */
	boolean selectMode;
	boolean selectable;

	public ExpenseListAdapter(Context context, int layout,
			ArrayList<JsonElementTitle> items, ManualListView listview,
			boolean selectable, ActivitySlider slider) {
		super(context, layout, items);
		this.listView = listview;
		this.slider = slider;
		this.selectable = selectable;
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));

	}

	@Override
	protected void bindItemView(final int pos, final JsonElementTitle item,
			View view, boolean loading) {
		// Rows for which isEnabled returns false are left without holder binding here.
		if (isEnabled(pos)) {
			// Relies on createItemView having tagged the view with a holder. item is set before
			// bind because all of the holder's getters read that field.
			ExpenseViewHolder holder = (ExpenseViewHolder) view.getTag();
			holder.item = item;
			holder.bind(listView, this, item);
		}
	}

	@Override
	protected View createItemView(int pos, JsonElementTitle item, ViewGroup parent,
			boolean asAccessor) {
		View view = inflateLayout(parent);
		// Keeping the holder as the view's tag lets bindItemView reach the child views without
		// looking them up again.
		view.setTag(new ExpenseViewHolder(view));
		return view;
	}
	public void setSelectedItems(ArrayList<JsonElementTitle> selected) {
		this.selectedItems = selected;
	}

	public ArrayList<JsonElementTitle> getSelectedItems() {
		return this.selectedItems;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public void setSelectMode(boolean selectMode2) {
		this.selectMode = selectMode2;
	}

	/**
	 * Holds one row's child views and the item last bound to it. It also listens for clicks on
	 * entityLayout and monthLayout.
	 */
	class ExpenseViewHolder implements OnClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final ExpenseListAdapter adapter = ExpenseListAdapter.this;

		public TextView userText;
		public TextView imageLabel;
		public Button button;
		public ImageView bottomLine;
		public ImageView rightArrow;
		public ImageView selectedMark;
		ImageLoader imageLoader = new RoundedImageBinder();
		public TextView nameText;
		public LinearLayout nameLayout;
		public ImageView  selectBox;
		public RelativeLayout  iconLayout;
		public ImageView  typeImage;
		public TextView  moneyText;
		public TextView  companyText;
		public TextView  timeText;
		public LinearLayout  entityLayout;
		public LinearLayout  actionsLayout;
		public LinearLayout  monthLayout;
		public TextView  titleText;
		public ImageView  monthLine;
		public ImageView  pictureImage;
		JsonElementTitle item;
		int position;

		ExpenseViewHolder(View view) {

			// Sets the shared image loader to two threads with a URI-based loading task.
			imageLoader.setThreadCount(2);
			imageLoader.setTask(new UriImageLoader());

			

			monthLayout = (LinearLayout) view.findViewById(R.id.layout_month);
			monthLine = (ImageView)view.findViewById(R.id.layout_month_line);
			nameLayout = (LinearLayout) view.findViewById(R.id.layout_name);
			selectBox = (ImageView)view.findViewById(R.id.layout_selected);
			iconLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
			// typeImage is looked up inside iconLayout rather than in the whole row view.
			typeImage = (ImageView)iconLayout.findViewById(R.id.type_image);
			nameText = (TextView) view.findViewById(R.id.name);
			pictureImage = (ImageView) view.findViewById(R.id.picture_image);
			moneyText = (TextView) view.findViewById(R.id.text_money);
			companyText = (TextView) view.findViewById(R.id.text_company);
			timeText = (TextView) view.findViewById(R.id.text_time);
			rightArrow = (ImageView) view.findViewById(R.id.image_right);
			selectedMark = (ImageView) view.findViewById(R.id.selected);
			userText = (TextView) view.findViewById(R.id.text_user);
			imageLabel = (TextView) view.findViewById(R.id.imageView);
			entityLayout = (LinearLayout) view.findViewById(R.id.entity_layout);
			// The entity click listener is set once here, while the month header listener is set
			// again on every bind.
			entityLayout.setOnClickListener(this);
			bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
			actionsLayout = (LinearLayout) view.findViewById(R.id.actions);

			if (TextUtils.isEmpty(currencyUnit))
				currencyUnit = JsonMenuPermission.currencyUnit();
			titleText = (TextView)view.findViewById(R.id.title);


			
		}

		/**
		 * Returns a one-element list holding a delete listener that wraps this holder.
		 */
		public ArrayList<OnClickListener> getClickListeners() {
			ArrayList<OnClickListener> listeners = new ArrayList<OnClickListener>();
			listeners.add(new ExpenseDeleteClickListener(this));
			return listeners;
		}

		public ArrayList<Integer> getSelectionIds() {
			return null;
		}
		/**
		 * Shows the right arrow only for an expense whose status is "2". Month headers and all
		 * other statuses get GONE.
		 */
		public int getStatusVisibility() {
			if (item instanceof JsonExpense) {
				if (((JsonExpense) item).status.equals("2"))
					return View.VISIBLE;
			}
			return View.GONE;
		}
		/**
		 * Shows the picture marker only when the expense's hasImage is "1".
		 */
		public int getImageVisibility() {
			if (item instanceof JsonExpense) {
			if ( ((JsonExpense) item).hasImage.equals("1") )
				return View.VISIBLE; 
			}
			return View.GONE;
		}

		/**
		 * Finds the type whose subtype id equals the expense type and maps that type's icon file
		 * name to a drawable. Example: expenseType 12 and a type with icon "canyin.png" and a
		 * subtype id "12" give R.drawable.canyin. No match, an empty icon, or an unknown name
		 * keeps zidingyi, and month headers always get zidingyi.
		 */
		public int getIconResId() {
			int iconID = R.drawable.zidingyi;
			if (item instanceof JsonExpense) {
				for (int i = 0; i < types.size(); i++) {
					for (int j =0 ; j < types.get(i).subTypese.size();j++){
							// Prefixing "" turns expenseType into a String so it can be compared
							// with the subtype id.
							if (types.get(i).subTypese.get(j).id.equals("" + ((JsonExpense) item).expenseType)) {
					if(!TextUtils.isEmpty(types.get(i).icon) && types.get(i).icon != null){
						iconID = types.get(i).icon.equals(TRAVEL_ICON)?R.drawable.chailv:
								types.get(i).icon.equals(TRANSPORT_ICON)?R.drawable.jiaotong:
									types.get(i).icon.equals(DINING_ICON)?R.drawable.canyin:
										types.get(i).icon.equals(OFFICE_ICON)?R.drawable.bangong:
											types.get(i).icon.equals(COMMUNICATION_ICON)?R.drawable.tongxin:
												types.get(i).icon.equals(LUGGAGE_ICON)?R.drawable.xingli:
													types.get(i).icon.equals(TRAIN_ICON)?R.drawable.huoche:
														types.get(i).icon.equals(GIFT_ICON)?R.drawable.liwu:
															types.get(i).icon.equals(LOVE_ICON)?R.drawable.aixin:
																types.get(i).icon.equals(COFFEE_ICON)?R.drawable.kafei:
																	types.get(i).icon.equals(DRINK_ICON)?R.drawable.yinliao:
																		types.get(i).icon.equals(SHOPPING_ICON)?R.drawable.gouwuche:
																			types.get(i).icon.equals(MEDICAL_ICON)?R.drawable.yiliao:
																				types.get(i).icon.equals(EDUCATION_ICON)?R.drawable.jiaoyu:
																					types.get(i).icon.equals(HEADSET_ICON)?R.drawable.erji:
																						types.get(i).icon.equals(ALCOHOL_ICON)?R.drawable.jiubei:
																							types.get(i).icon.equals(ENTERTAINMENT_ICON)?R.drawable.yule:
																									R.drawable.zidingyi;
										// Leaves only the subtype loop. The outer loop keeps
										// going, so a later type with the same subtype id replaces
										// iconID.
										break;
									}
								
							}
						}

						
					
				}
				
				
				
				
				
				}
			return iconID;
		}

		/**
		 * Returns the visibility for monthLayout and, as a side effect, shows or hides the entity
		 * part and divider lines. A month item hides its expense views and shows its header only
		 * when the range is a single point and displayMode is 0; otherwise it returns GONE. An
		 * expense item turns back on the views a recycled month row had hidden.
		 */
		public int updateMonthHeader() {
			if (item instanceof JsonMonthExpense) {
				entityLayout.setVisibility(View.GONE);
				bottomLine.setVisibility(View.GONE);
				monthLine.setVisibility(View.GONE);
				if (rangeStart == rangeEnd&&displayMode==0) {
				Calendar curr = Calendar.getInstance();
				// month is split on "-" into a[0] as the year and a[1] as the month. A value with
				// no "-" makes a[1] throw.
				String a[] = ((JsonMonthExpense) item).month.split("-");
				TextView title = (TextView) monthLayout.findViewById(R.id.title);
				TextView total = (TextView) monthLayout.findViewById(R.id.text_total);
				// A header in the current year shows only the month number with the month label.
				// Other years fill the year_month template, with {replace1} as the year and
				// {replace2} as the month.
				if(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).equals(a[0])){
					title.setText(a[1]+LabelUtils.getLabelFromApp(R.string.month));
					
				}else {
					title.setText(LabelUtils.getLabelFromApp(R.string.year_month).replace("{replace1}",a[0]).replace("{replace2}", a[1]));
				}
				
				// Total label, then the month's money formatted, then the currency unit.
				total.setText(LabelUtils.getLabelFromApp(R.string.total)
						+ ItemValueFormatter.formatMoneyString(
								((JsonMonthExpense) item).money) + currencyUnit);
				entityLayout.setVisibility(View.GONE);
				monthLine.setVisibility(View.VISIBLE);
				return View.VISIBLE;
				}
			}
			else{
				entityLayout.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				monthLine.setVisibility(View.GONE);
			}
			return View.GONE;
		}

		// last matched name, cleared at the start of each lookup
		public String typeName = "";
			
		/**
		 * Same subtype match as getIconResId but with no break, so the last matching subtype
		 * across all types wins. The result is "" for month headers or when nothing matches. The
		 * reset at the start keeps the previous row's name from carrying over.
		 */
		protected String getTypeName() {
			typeName = "";
			if (item instanceof JsonExpense) {
				for (int i = 0; i < types.size(); i++) {
					for (int j =0 ; j < types.get(i).subTypese.size();j++){
						if (types.get(i).subTypese.get(j).id.equals("" + ((JsonExpense) item).expenseType)) {
					typeName = types.get(i).subTypese.get(j).name;
					}
				}
			}
			}
			return typeName;
		}
		
		public String getMoneyText() {
			String money = "";
			if (item instanceof JsonExpense) {
				// The money is joined to "" so that formatMoneyString receives a String.
				money = ItemValueFormatter
						.formatMoneyString(""
								+ ((JsonExpense) item).money) + currencyUnit;
			}
			return money;
		}
		public String getCompanyText() {
			String companyText = "";
			if (item instanceof JsonExpense) {
					// An empty or null related entity name shows the no_task_detail_business label
					// instead.
					if (TextUtils.isEmpty(((JsonExpense) item).relateEntityName) || ((JsonExpense) item).relateEntityName == null)
						companyText = LabelUtils.getLabelFromApp(R.string.no_task_detail_business);
					else companyText =((JsonExpense) item).relateEntityName;
			}
			return companyText;
		}
		/**
		 * Kept across binds: for a month item getTimeText returns whatever the last expense bound
		 * to this holder produced.
		 */
		String dateText = "";
		public String getTimeText() {
			if (item instanceof JsonExpense) {
				Calendar curr = Calendar.getInstance();
				String currYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
					// An expense from the current year shows only month and day; other years show
					// the short year-month-day form.
					String year = DateFormatUtils.formatYear(((JsonExpense) item).occurrenceDate);
					if(year.equals(currYear)){
						dateText = DateFormatUtils.formatMonthDayPlain(((JsonExpense) item).occurrenceDate);
					}else{
						dateText = DateFormatUtils.formatShortYmd(((JsonExpense) item).occurrenceDate);
					}
				
			}
			return dateText;
		}
		

		/**
		 * Returns false whether selectMode is true or false.
		 */
		public boolean isSelectLocked() {
			if (!selectMode)
				return selectMode;
			return false;
		}
		
		
		

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			// A header click changes the selection only when the adapter is selectable; otherwise
			// it does nothing.
			case R.id.layout_month:
				if (selectable) {
					toggleMonthSelection();
				}
				break;
			case R.id.entity_layout:
				if (selectable) {
					toggleItemSelection();
				} else {
					// When not selectable, opens the details screen with the row's id under
					// "expenseId". It starts for result with request code 104 on the context,
					// which must therefore be an Activity for the cast to work.
					Intent intent = new Intent(context, ExpenseDetails.class);
					intent.putExtra("expenseId", item.id);
					((Activity) context).startActivityForResult(intent, 104);
				}
				break;
			}
		}

		public void reset() {
		}

		public void bind(ManualListView listview,
				ListStateAdapter listStateAdapter, JsonElementTitle item) {
			// updateMonthHeader runs first because it sets entityLayout's visibility, which the
			// later setters assume is already decided.
			monthLayout.setVisibility(updateMonthHeader());
			selectBox.setVisibility(getSelectVisibility());
			monthLayout.setOnClickListener(this);
			nameText.setText(getTypeName());
			typeImage.setImageResource(getIconResId());
			moneyText.setTextColor(Color.parseColor("#55acee"));
			moneyText.setText(""+getMoneyText());
			companyText.setText(getCompanyText());
			timeText.setText(""+getTimeText());
			rightArrow.setVisibility(getStatusVisibility());
			pictureImage.setVisibility(getImageVisibility());
			selectedMark.setVisibility(getSelectVisibility());
			 imageLabel.setVisibility(getUserVisibility());
			 userText.setVisibility(getUserVisibility());
			// Starts a new thread on every bind, running ContentLoaderRunnable with this holder.
			new Thread(new ContentLoaderRunnable(this)).start();
			// The checkbox and selectedMark both reflect item.isSelect, so rows redrawn after
			// notifyDataSetChanged show the current selection.
			selectBox.setImageResource(item.isSelect?R.drawable.login_agree:R.drawable.send_sms_blank);

			if(item.isSelect){
				selectedMark.setImageResource(R.drawable.login_agree);
			}else{
				selectedMark.setImageResource(R.drawable.send_sms_blank);
			}
		}
		
		protected int getSelectVisibility() {
			if (selectable)
				return View.VISIBLE;
			return View.GONE;
		}
		
		protected String getUserName() {
			String displayName = "";
			if (item instanceof JsonExpense)
				displayName = ((JsonExpense) item).userName;
			return displayName;
		}
		
		/**
		 * The user name appears only on expense rows, and only when rangeStart differs from
		 * rangeEnd.
		 */
		protected int getUserVisibility() {
			int isvisible = View.GONE;
			if (item instanceof JsonExpense){
				if(rangeStart!=rangeEnd)
			isvisible = View.VISIBLE;
			}
			return isvisible;
		}
		

		/**
		 * Flips the header, then gives every expense in the same year and month the header's new
		 * state. Calendar.MONTH counts from zero, so an expense in month index 4 gives 4+1 = 5,
		 * which equals Integer.valueOf("05"). Before each expense is re-added, every selectedItems
		 * entry with its id is removed, so a selected expense ends up listed once.
		 */
		protected void toggleMonthSelection() {
			String a[] = ((JsonMonthExpense) item).month.split("-");
			if (item instanceof JsonMonthExpense) {
				item.isSelect = !item.isSelect;
				List<JsonElementTitle>  list = ExpenseListAdapter.this.getItems();
				if(list!=null)for (JsonElementTitle expense:list){
					if(expense instanceof JsonExpense){
						JsonExpense exp = (JsonExpense)expense;
						Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(exp.occurrenceDate);
						if((""+instance.get(Calendar.YEAR)).equals(a[0])&&Integer.valueOf(instance.get(Calendar.MONTH)+1) == Integer.valueOf(a[1])){
							for(int i = 0; i < selectedItems.size(); i++)
							{
								JsonElementTitle selectedItem = selectedItems.get(i);
								if(selectedItem.id == expense.id)
								{
									selectedItems.remove(selectedItem);
									// Steps back so the element that slides into slot i after the
									// removal is still checked.
									i--;
								}
							}
							expense.isSelect = item.isSelect;
							if(expense.isSelect) selectedItems.add(exp);
							else selectedItems.remove(exp);
						}
					
					}
				}
			}
			// Redraws every row so their marks match the new flags. An ExpenseListForSelect host
			// is then told to recompute its total.
			notifyDataSetChanged();
			if(context instanceof ExpenseListForSelect){
				((ExpenseListForSelect)context).updateTotal();
			}
			selectBox.setImageResource(item.isSelect?R.drawable.login_agree:R.drawable.send_sms_blank);
		}

		/**
		 * Flips one expense and updates the header of its year and month to match. Selecting adds
		 * the expense to selectedItems and then marks the header if every expense in that month is
		 * selected. Deselecting removes all entries with this id and clears that month's header.
		 */
		protected void toggleItemSelection() {
			item.isSelect = !item.isSelect;
			selectedMark.setImageResource(item.isSelect?R.drawable.login_agree:R.drawable.send_sms_blank);
			JsonMonthExpense expense = null;
			List<JsonElementTitle>  list = ExpenseListAdapter.this.getItems();
				if(item.isSelect){
				selectedMark.setImageResource(R.drawable.login_agree);
				selectedItems.add((JsonExpense) item);
				if(list!=null)for (JsonElementTitle exp:list){
					if(exp instanceof JsonMonthExpense){
						JsonMonthExpense exp2 = (JsonMonthExpense)exp;
						String a[] = exp2.month.split("-");
						Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(((JsonExpense)item).occurrenceDate);
						if((""+instance.get(Calendar.YEAR)).equals(a[0])&&Integer.valueOf(instance.get(Calendar.MONTH)+1) == Integer.valueOf(a[1])){
							if(((JsonExpense)item).isSelect == false){
								exp.isSelect=false;
							}
							expense = exp2;
						}
					}
				}
				boolean monthSelect = true;
				// ANDs together the flags of all expenses in the found month. With three expenses
				// and two selected, monthSelect ends false and the header keeps its previous
				// state.
				if(expense!=null)for (JsonElementTitle exp:list){
					if(exp instanceof JsonExpense){
						String a[] = expense.month.split("-");
						Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(((JsonExpense)exp).occurrenceDate);
						if((""+instance.get(Calendar.YEAR)).equals(a[0])&&Integer.valueOf(instance.get(Calendar.MONTH)+1) == Integer.valueOf(a[1])){
							monthSelect = monthSelect&&((JsonExpense)exp).isSelect;
						}else continue;
						}
				}
				// The header becomes selected only when a header for this month exists in the list
				// and all of its expenses are selected.
				if(monthSelect==true&&expense!=null)expense.isSelect = true;
			
			
			}
			else{
				selectedMark.setImageResource(R.drawable.send_sms_blank);
				for(int i = 0; i < selectedItems.size(); i++)
				{
					JsonElementTitle selectedItem = selectedItems.get(i);
					if(selectedItem.id == item.id)
					{
						// Removes by index and then steps back, so consecutive entries with the
						// same id are all removed.
						selectedItems.remove(i);
						i--;
					}
				}
				// After a deselect, the header for this expense's month is cleared, because the
				// month is no longer fully selected.
				if(list!=null)for (JsonElementTitle exp:list){
					if(exp instanceof JsonMonthExpense){
						JsonMonthExpense exp2 = (JsonMonthExpense)exp;
						String a[] = exp2.month.split("-");
						Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(((JsonExpense)item).occurrenceDate);
						if((""+instance.get(Calendar.YEAR)).equals(a[0])&&Integer.valueOf(instance.get(Calendar.MONTH)+1) == Integer.valueOf(a[1])){
							if(((JsonExpense)item).isSelect == false){
								exp.isSelect=false;
							}
						}
					}
				}
				
				
			}
			notifyDataSetChanged();
			if(context instanceof ExpenseListForSelect){
				((ExpenseListForSelect)context).updateTotal();
			}
		}
	}


	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.expense_record);
	}

	/**
	 * Static version of the icon lookup for callers without a holder. The last matching type with
	 * a non-empty icon wins. If nothing matches, icon stays "" and falls through to zidingyi.
	 */
	public static int getIconResource(ArrayList<JsonValueTitle> types,JsonExpense item) {
		String  icon="";
		for (int i = 0; i < types.size(); i++) {
			for (int j =0 ; j < types.get(i).subTypese.size();j++){
			if (types.get(i).subTypese.get(j).id.equals(""+item.expenseType)) {
					if(!TextUtils.isEmpty(types.get(i).icon))
					icon=types.get(i).icon;
				}

		}}
		return 		 	icon.equals(TRAVEL_ICON)?R.drawable.chailv:
				icon.equals(TRANSPORT_ICON)?R.drawable.jiaotong:
					icon.equals(DINING_ICON)?R.drawable.canyin:
						icon.equals(OFFICE_ICON)?R.drawable.bangong:
							icon.equals(COMMUNICATION_ICON)?R.drawable.tongxin:
								icon.equals(LUGGAGE_ICON)?R.drawable.xingli:
									icon.equals(TRAIN_ICON)?R.drawable.huoche:
										icon.equals(GIFT_ICON)?R.drawable.liwu:
											icon.equals(LOVE_ICON)?R.drawable.aixin:
												icon.equals(COFFEE_ICON)?R.drawable.kafei:
													icon.equals(DRINK_ICON)?R.drawable.yinliao:
														icon.equals(SHOPPING_ICON)?R.drawable.gouwuche:
															icon.equals(MEDICAL_ICON)?R.drawable.yiliao:
																icon.equals(EDUCATION_ICON)?R.drawable.jiaoyu:
																	icon.equals(HEADSET_ICON)?R.drawable.erji:
																		icon.equals(ALCOHOL_ICON)?R.drawable.jiubei:
																			icon.equals(ENTERTAINMENT_ICON)?R.drawable.yule:
																					R.drawable.zidingyi;
	}
	/**
	 * Maps an icon file name straight to a drawable. A null or unknown name gives zidingyi.
	 */
	public static int getIconResourceByName(String icon) {
		int iconID= R.drawable.zidingyi;
		if(icon!=null){
				iconID = icon.equals(TRAVEL_ICON)?R.drawable.chailv:
						icon.equals(TRANSPORT_ICON)?R.drawable.jiaotong:
							icon.equals(DINING_ICON)?R.drawable.canyin:
								icon.equals(OFFICE_ICON)?R.drawable.bangong:
									icon.equals(COMMUNICATION_ICON)?R.drawable.tongxin:
										icon.equals(LUGGAGE_ICON)?R.drawable.xingli:
											icon.equals(TRAIN_ICON)?R.drawable.huoche:
												icon.equals(GIFT_ICON)?R.drawable.liwu:
													icon.equals(LOVE_ICON)?R.drawable.aixin:
														icon.equals(COFFEE_ICON)?R.drawable.kafei:
															icon.equals(DRINK_ICON)?R.drawable.yinliao:
																icon.equals(SHOPPING_ICON)?R.drawable.gouwuche:
																	icon.equals(MEDICAL_ICON)?R.drawable.yiliao:
																		icon.equals(EDUCATION_ICON)?R.drawable.jiaoyu:
																			icon.equals(HEADSET_ICON)?R.drawable.erji:
																				icon.equals(ALCOHOL_ICON)?R.drawable.jiubei:
																					icon.equals(ENTERTAINMENT_ICON)?R.drawable.yule:
																							R.drawable.zidingyi;
				}
		return iconID;
}

	/**
	 * Static version of getTypeName: the last matching subtype's name wins, and "" is returned
	 * when no subtype id equals the expense type.
	 */
	public static  String getSubTypeName(ArrayList<JsonValueTitle> types,JsonExpense item) {
		String	name ="";
			
			
			for (int i = 0; i < types.size(); i++) {
				for (int j =0 ; j < types.get(i).subTypese.size();j++){
				if (types.get(i).subTypese.get(j).id.equals(""+item.expenseType)) {
							name=types.get(i).subTypese.get(j).name;
					}
			}

			}
			return 		 	name;
	}
}
