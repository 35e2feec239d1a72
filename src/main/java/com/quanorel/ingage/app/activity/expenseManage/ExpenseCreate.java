/*
 * Runs the screen for recording a new expense or editing an existing one. When the intent carries
 * a "detail" parcel, the form is filled from it and saving goes to the update action; without it,
 * the field definitions fetched from the open-create action drive the form and saving goes to the
 * save action. onCreate binds the views and then starts the open-create request. populateForm
 * builds the form for either mode, and the custom-field views are handled by an EntityDataHolder.
 * Saving runs submitExpense, then validateForm, then buildRequest. submitExpense must set the
 * shared url field before buildRequest adds query parameters to it. Child screens report back
 * through onActivityResult, keyed by request code, and each result updates shared fields such as
 * location, relatedObject, pictures and expenseTypeLabel.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.annotation.TargetApi;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonExpenseDetails;
import com.quanorel.ingage.app.JsonElement.JsonExpenseItemList;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

public class ExpenseCreate extends AsyncBaseActivity implements View.OnClickListener{
	/**
	 * Chosen expense type in the form "parent name-subtype name". It is built by populateForm from
	 * the saved value or returned by the type chooser (request 100). buildRequest splits it at the
	 * last dash to find the subtype id again, and submitExpense will not save while it is empty.
	 */
	protected String expenseTypeLabel;
	
	/**
	 * Shown beside the amount field. onCreate only loads it from the menu permissions when it is
	 * still empty, so a value set earlier is kept.
	 */
	protected String currencyUnit;
	protected String pendingText;
	
	/**
	 * Taken from the "id" intent extra, defaulting to 0. It is sent as expenseId only with the
	 * update action.
	 */
	protected long expenseId;
	/**
	 * Entity kind code of the related record. It comes from expenseDetails.relateEntity when
	 * editing, or from an EntityKeys constant in setRelatedEntity. It is sent only while
	 * relateEntityName is non-empty.
	 */
	protected long relateEntityType;
	protected String relateEntityId;
	/**
	 * Set from the "id" extra of the related-object result (request 25). It is sent only when it
	 * is not 0.
	 */
	protected long relateOppStageId;
	
	protected LinearLayout saveNextLayout;
	protected LinearLayout noNetworkLayout;
	protected RelativeLayout contentLayout;
	protected LinearLayout pictureLayout;
	protected LinearLayout timeLayout;
	protected LinearLayout customTypeLayout;
	protected LinearLayout saveConfirmLayout;
	protected LinearLayout relevanceLayout;
	protected LinearLayout locationAreaLayout;
	protected RelativeLayout expenseLayout;

	protected TextView confirmText;
	protected TextView unitText;
	protected TextView chooseTypeText;
	protected TextView typeText;
	protected TextView relevanceText;
	protected TextView chooseRelevanceText;
	protected TextView timeText;
	protected TextView occurrenceDateText;
	protected TextView locationText;
	
	protected ScrollView scrollView;
	
	protected ImageView backImage;
	protected ImageView pictureImage;
	protected ImageView arrowImage;
	protected ImageView chooseRelevanceImage;
	protected ImageView addressImage;
	protected ImageView deleteLocationImage;
	
	protected EditText moneyEdit;
	protected EditText describeEdit;


	/**
	 * Created only by showRejectDialog. onDestroy dismisses it inside a try block, because it is
	 * still null if the dialog was never shown.
	 */
	public Dialog rejectDialog;
	
	/**
	 * Last object returned by the related-object chooser. setRelatedEntity reads the record id
	 * from this field, not from its argument.
	 */
	protected JsonElement relatedObject;
	protected String pictureUrl;
    protected long selectedTimeMillis;
    
    /**
     * Pictures to attach. Every add in this class is preceded by clear(), so the list holds at
     * most one entry. buildRequest uploads local paths and, when editing, skips paths containing
     * "http".
     */
    protected ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
	

	/**
	 * Field definitions returned by the open-create action. populateForm's create branch, the
	 * type-chooser click and buildRequest's create branch all read it, so it must be loaded before
	 * any of them run.
	 */
	JsonExpenseItemList expenseItemList;

	/**
	 * onCreate overwrites this initial value with the "detail" extra, which is null when absent.
	 * After onCreate, null means create mode and non-null means edit mode.
	 */
	JsonExpenseDetails expenseDetails = new JsonExpenseDetails();

	/**
	 * Set from the picture-preview result (request 63). False clears the picture. onClick uses it
	 * to choose between preview and chooser, and buildRequest uses it to send updateImageFlg with
	 * no file.
	 */
	protected boolean deletePicture = true;
	protected boolean pictureChanged = false;
	
	/**
	 * Both watchers are attached in onCreate, to the description and amount fields.
	 */
	TextWatcher describeWatcher =new ExpenseCreateCommentHintWatcher(ExpenseCreate.this);
	TextWatcher moneyWatcher = new ExpenseCreateAmountWatcher(ExpenseCreate.this);
	
	View headerView;
	/**
	 * Loads the ImageRequest stored as an ImageView's tag. Callers cancel any pending load before
	 * submitting a new one, so an older image cannot arrive last.
	 */
	RoundedImageBinder pictureLoader;
	
	
	/**
	 * Builds the custom-field views and collects their values. populateForm creates it.
	 * submitExpense does nothing at all while it is null.
	 */
	EntityDataHolder itemAdapter ;

	/** Type chosen for the expense being entered; -1 until one is chosen. */
	long ExpenseTypeId = -1;

	/** Forgets the values typed into the extra fields, so the next expense starts empty. */
	final void resetExtraFields() {
		// The fresh holder replaces the previous one, so the values and view snapshots the old
		// holder collected are no longer reachable from this activity.
		itemAdapter = new EntityDataHolder(this);
	}
	
	
	/**
	 * Place picked on the map screen (request 34). Its coordinates are divided by 1E06 when sent,
	 * so a stored longitude of 116397000 becomes 116.397.
	 */
	JsonLocation location;
	
	/**
	 * Created by submitExpense just before buildRequest runs. buildRequest then adds
	 * updateImageFlg and every non-empty form parameter to it as query values.
	 */
	Url url;
	
	/**
	 * A non-empty value is the only signal that a related record is set. buildRequest sends
	 * relateEntity and relateEntityId only in that case.
	 */
	String relateEntityName = "";
	/**
	 * When a location result arrives, the returned location is swapped for the entry in this list
	 * that has the same id.
	 */
	ArrayList<JsonLocation> locationList = new ArrayList<JsonLocation>();
	/**
	 * Field definitions for the current mode, taken from expenseDetails or expenseItemList.
	 * validateForm iterates this list, so it must be set before saving.
	 */
	ArrayList<JsonItem> items;
	
	/**
	 * Binds every header and form view and wires their listeners. The header title depends only on
	 * whether the "title" extra is empty. The method ends by starting the open-create request, so
	 * the form is filled later, once that request answers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_create);
		if(TextUtils.isEmpty(currencyUnit)){
		currencyUnit = JsonMenuPermission.currencyUnit();
		}
		
		pictureLoader = new RoundedImageBinder();
		pictureLoader.setTask(new UriImageLoader());
		
		headerView = findViewById(R.id.header);
		backImage = (ImageView) headerView.findViewById(R.id.back);
		backImage.setVisibility(View.GONE);
		TextView headerText = (TextView)headerView.findViewById(R.id.title);
		confirmText = (TextView)headerView.findViewById(R.id.confirm);
		confirmText.setVisibility(View.VISIBLE);
		confirmText.setText(LabelUtils.getLabelFromApp(R.string.save));
		confirmText.setOnClickListener(this);
		TextView cancelView = (TextView)headerView.findViewById(R.id.cancel);
		cancelView.setVisibility(View.VISIBLE);
		
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			headerText.setText(LabelUtils.getLabelFromApp(R.string.expense_create_record));
		} else {
			headerText.setText(LabelUtils.getLabelFromApp(R.string.edit));
		}
		
		// The parcel is null when the extra is absent, and that null is what puts every later
		// method into create mode.
		expenseDetails = (JsonExpenseDetails) getIntent().getParcelableExtra("detail");
		if(expenseDetails != null){
			// An empty entity kind is replaced with "0" so that Long.valueOf below can parse it
			// instead of throwing NumberFormatException.
			if(TextUtils.isEmpty(expenseDetails.relateEntity)){
				expenseDetails.relateEntity = "0";
			}

		relateEntityType = Long.valueOf(expenseDetails.relateEntity);
		relateEntityId =  expenseDetails.relateEntityId;
		relateEntityName =  expenseDetails.relateEntityName;
		}
		
		expenseId = getIntent().getLongExtra("id", 0);
			

		contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_netWork);
		
		expenseLayout = (RelativeLayout) findViewById(R.id.releative_expense);
		
		saveConfirmLayout = (LinearLayout) findViewById(R.id.layout_save_confirm);

		pictureLayout = (LinearLayout) findViewById(R.id.layout_picture);
		pictureImage = (ImageView) pictureLayout.findViewById(R.id.image_picture);
		pictureImage.setOnClickListener(this);
		
		unitText = (TextView) findViewById(R.id.text_unit);
		unitText.setText(currencyUnit);
		
		moneyEdit = (EditText) findViewById(R.id.edit_money);
		moneyEdit.setTextColor(Color.parseColor("#f2680b"));
		moneyEdit.addTextChangedListener(moneyWatcher);

		timeLayout = (LinearLayout) findViewById(R.id.layout_time);
		timeLayout.setOnClickListener(this);
		occurrenceDateText = (TextView) timeLayout.findViewById(R.id.text_occurrenceDate);
		timeText = (TextView) timeLayout.findViewById(R.id.text_time);
		
		LinearLayout typeLayout = (LinearLayout) findViewById(R.id.layout_type);
		typeLayout.setOnClickListener(this);
		typeText = (TextView) typeLayout.findViewById(R.id.text_type);
		typeText.setVisibility(View.VISIBLE);
		chooseTypeText = (TextView)typeLayout.findViewById(R.id.text_choose_type);

		relevanceLayout = (LinearLayout) findViewById(R.id.layout_relevance);
		relevanceLayout.setOnClickListener(this);
		arrowImage = (ImageView)relevanceLayout.findViewById(R.id.iamge_arrow_right);
		relevanceText = (TextView) relevanceLayout.findViewById(R.id.text_relevance);
		chooseRelevanceImage = (ImageView)relevanceLayout.findViewById(R.id.image_choose_relevance);
		chooseRelevanceText = (TextView)relevanceLayout.findViewById(R.id.text_choose_relevance);

		customTypeLayout = (LinearLayout) findViewById(R.id.layout_custom_type);
		// Stays hidden until populateForm adds at least one field view to it.
		customTypeLayout.setVisibility(View.GONE);
		
		LinearLayout locationLayout = (LinearLayout)findViewById(R.id.layout_position);
		locationAreaLayout = (LinearLayout)locationLayout.findViewById(R.id.location_area);
		locationAreaLayout.setOnClickListener(new MapSwitchClickListener(ExpenseCreate.this));
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		
		describeEdit = (EditText)locationLayout.findViewById(R.id.edit_describe);
		describeEdit.addTextChangedListener(describeWatcher);
		
		locationText = (TextView)locationAreaLayout.findViewById(R.id.text_location);
		addressImage = (ImageView)locationAreaLayout.findViewById(R.id.image_action_address);
		deleteLocationImage = (ImageView)locationAreaLayout.findViewById(R.id.delete_the_location);
		saveNextLayout = (LinearLayout) findViewById(R.id.layout_save_next);
		saveNextLayout.setOnClickListener(this);
		cancelView.setOnClickListener(new ExpenseCreateBackClickListener(ExpenseCreate.this));
		
		// This runs last so that every view the load callback may touch is already bound.
		requestOpenCreate(R.string.waiting);
		
	}

	/**
	 * Asks the server for the expense field definitions and parses them as JsonExpenseItemList
	 * with the user's token. loadingMesg is the string resource shown while startAsync runs the
	 * task, and the result goes to ExpenseCreateLoadCallback.
	 */
	private void requestOpenCreate(int loadingMesg) {
		Url url = new Url("/mobile/expense/open-create.action");
		ResponseHandler expenseCreateHandler = new ResponseHandler(JsonExpenseItemList.class);
		Request expenseRequest = new Request(url, expenseCreateHandler, UserPrefs.loadUser().getToken(), 1);
		IpcResultTask task = new IpcResultTask(expenseRequest);
		ExpenseCreateLoadCallback callback = new ExpenseCreateLoadCallback(ExpenseCreate.this, this);
		startAsync(loadingMesg, task, callback);
		
	}
	
	

	
	/**
	 * Fills the form. The edit branch shows the stored values in the "choose" texts, and the
	 * create branch shows field names as placeholders. Both branches rebuild the custom-field
	 * views and snapshot each view's value for hasChanges.
	 */
	final void populateForm() {
		
		Calendar calendar = Calendar.getInstance();
		int calendarYear = calendar.get(Calendar.YEAR);
		// Calendar months count from 0, hence the +1. Day and month are zero-padded, so month 3,
		// day 7 gives "-03-07".
		int calendarMonth = calendar.get(Calendar.MONTH) +1;
		int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
		String calendarMonthText = calendarMonth<10?"0"+calendarMonth:""+calendarMonth;
		String calendarDayText = calendarDay<10?"0"+calendarDay:""+calendarDay;
		timeText.setText(calendarYear + "-"  + calendarMonthText + "-" + calendarDayText);
		typeText.setVisibility(View.VISIBLE);
		relevanceText.setVisibility(View.VISIBLE);
		chooseRelevanceText.setVisibility(View.GONE);
		chooseTypeText.setVisibility(View.GONE);
		arrowImage.setVisibility(View.VISIBLE);
		saveNextLayout.setVisibility(View.VISIBLE);
		
		// In edit mode the save-and-next button is hidden and the "choose" texts replace the
		// placeholder labels.
		if (expenseDetails != null) {
			saveNextLayout.setVisibility(View.GONE);
			typeText.setVisibility(View.GONE);
			relevanceText.setVisibility(View.GONE);
			chooseRelevanceText.setVisibility(View.VISIBLE);
			chooseTypeText.setVisibility(View.VISIBLE);
			relevanceLayout.setOnClickListener(this);

			// The stored picture is shown and seeded into pictures as selected. If its URL
			// contains "http", buildRequest will not upload it again.
			if (!TextUtils.isEmpty(expenseDetails.file.url)) {
				pictureImage.setVisibility(View.VISIBLE);
				pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Matrix m2 = pictureImage.getImageMatrix();
				pictureImage.setImageMatrix(m2);
				ImageRequest request = new ImageRequest(0, expenseDetails.file.url, UserPrefs.loadUser().getToken());
				pictureImage.setTag(request);
				pictureLoader.submitLoad(pictureImage);
				pictures.clear();
				PictureContent pictureContent = new PictureContent();
				pictureContent.path = expenseDetails.file.url;
				pictureContent.selected = true;
				pictures.add(pictureContent);
			}
			
			// Finds the expense-type field, then walks its parent types and their subtypes for the
			// subtype whose id equals the saved value. A match gives a label such as
			// "Travel-Taxi". With no match the label keeps its previous value, so a null label
			// makes submitExpense ask for a type.
			for (int i = 0; i < expenseDetails.getItems().size(); i++) {
				if (expenseDetails.getItems().get(i).getEntryPropertyName().equals("expense.expenseType")) {
					for (int j = 0; j < expenseDetails.getItems().get(i).elementTitles.size(); j++) {
						for (int m = 0; m < expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.size(); m++) {
							if (expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.get(m).id.equals(expenseDetails.getItems().get(i).getItemValue())) {
								expenseTypeLabel = expenseDetails.getItems().get(i).elementTitles.get(j).name+"-"+expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.get(m).name;
							}
						}
					}

				} 
			}
			
			moneyEdit.setText(expenseDetails.money);
			for (int i = 0; i < expenseDetails.getItems().size(); i++) {
				if (expenseDetails.getItems().get(i).getEntryPropertyName().equals("expense.occurrenceDate")) {
					occurrenceDateText.setText(expenseDetails.getItems().get(i).getItemName()+LabelUtils.getLabelFromApp(R.string.maohao));
					
				} 
			}
			// The stored ISO date replaces the today default written above.
			timeText.setText(DateFormatUtils.formatIsoDate(expenseDetails.occurrenceDate));
			
			
			chooseTypeText.setText(expenseTypeLabel);
			
			// The prefix is picked by entity kind code, and only the six codes listed set any
			// text. Partner and lead codes, which setRelatedEntity can produce, fall through and
			// leave the text unchanged.
			if (!TextUtils.isEmpty(expenseDetails.relateEntityName)) {
				if (expenseDetails.relateEntity.equals(EntityKeys.idOne+"")) {
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.account)+"-"+expenseDetails.relateEntityName);			
				}else if(expenseDetails.relateEntity.equals(EntityKeys.idTwo+"")){
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.contact)+"-"+expenseDetails.relateEntityName);			
				}else if(expenseDetails.relateEntity.equals(EntityKeys.idThree+"")){
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.opportunity)+"-"+expenseDetails.relateEntityName);			
				}else if(expenseDetails.relateEntity.equals(EntityKeys.idSix+"")){
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.market)+"-"+expenseDetails.relateEntityName);			
				}else if(expenseDetails.relateEntity.equals(EntityKeys.idSixtySeven+"")){
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.terminal)+"-"+expenseDetails.relateEntityName);			
				} else if (expenseDetails.relateEntity.equals(EntityKeys.idSixtySix+"")) {
					chooseRelevanceText.setText(LabelUtils.getTemplateString(this, R.string.agent)+"-"+expenseDetails.relateEntityName);						
				}
			} else{
				chooseRelevanceText.setText(LabelUtils.getLabelFromApp(R.string.task_detail_business)+"-"+LabelUtils.getLabelFromApp(R.string.select_empty_value));
			}
			
		// addItemView may return null for a field, and no snapshot is stored for it then. itemView
		// keeps whatever the last iteration returned, so the bottom divider is hidden only when
		// the last field produced a view.
		customTypeLayout.removeAllViews();
		items = (ArrayList<JsonItem>) expenseDetails.getItems();
			
		customTypeLayout.setVisibility(View.GONE);
		if (items != null && !items.isEmpty()) {
			customTypeLayout.setVisibility(View.VISIBLE);
			itemAdapter = new EntityDataHolder(ExpenseCreate.this);
			View itemView = null;
			for (int i = 0; i < items.size(); i++) {
				itemView = itemAdapter.addItemView(customTypeLayout,
						items.get(i), expenseDetails);
				if (itemView != null) {
					putViewValue(itemView);
					customTypeLayout.setVisibility(View.VISIBLE);
				}

			}
			if (itemView != null) {
				itemView.findViewById(R.id.bottom_line).setVisibility(
						View.GONE);
			}

		}
		

		// A stored comment fills the field. Otherwise the hint becomes the "please input" label
		// followed by the comment field's name.
		if (!TextUtils.isEmpty(expenseDetails.comment) && expenseDetails.comment != null) {
			describeEdit.setText(expenseDetails.comment);
		} else {
			for (int i = 0; i < expenseDetails.getItems().size(); i++) {
				if (expenseDetails.getItems().get(i).getEntryPropertyName().equals("expense.comment")) {
					describeEdit.setHint(LabelUtils.getLabelFromApp(R.string.expense_input_please)+expenseDetails.getItems().get(i).getItemName());
				} 
				}
		}
		
		// The stored location is shown only when both location and locationDetail are non-empty.
		// Its delete icon uses the clear-location listener.
		if (!TextUtils.isEmpty(expenseDetails.location) && expenseDetails.location != null && !TextUtils.isEmpty(expenseDetails.locationDetail)) {
			addressImage.setImageResource(R.drawable.action_address);

			locationText.setText(expenseDetails.location);
			locationText.setTextColor(Color.parseColor("#55acee"));
			deleteLocationImage.setVisibility(View.VISIBLE);
			deleteLocationImage.setOnClickListener(new ExpenseCreateClearLocationTextListener(ExpenseCreate.this));
		} 

		} else{
			// This replaces the date written at the top, which used the device's default zone,
			// with one computed in the "GMT+8" zone. The two can differ near midnight. Time.month
			// also counts from 0.
			Time t=new Time("GMT+8"); 
			t.setToNow();
			int year = t.year;
			int month = t.month+1;
			int date = t.monthDay;
			
			
			for (int i = 0; i <expenseItemList.getItems().size(); i++) {
				if (expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.occurrenceDate")) {
					occurrenceDateText.setText(expenseItemList.getItems().get(i).getItemName()+LabelUtils.getLabelFromApp(R.string.maohao));
					
				} 
			}
			String m = month<10?"0"+month:""+month;
			String d = date<10?"0"+date:""+date;
			timeText.setText(year + "-"  + m + "-" + d);
			
			// In create mode, the type and related-record rows show the field names from the
			// definitions as placeholders.
			for (int i = 0; i < expenseItemList.getItems().size(); i++) {
				if (expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.expenseType")) {
					typeText.setText(expenseItemList.getItems().get(i).getItemName());
				} else if (expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.relateEntity")) {
					relevanceText.setText(expenseItemList.getItems().get(i).getItemName());
				}
			}
			
			
			// The same view-building loop as in edit mode, with the field list passed as context
			// instead of the stored details.
			items = (ArrayList<JsonItem>) expenseItemList.getItems();
				
			
			customTypeLayout.setVisibility(View.GONE);
			if (items != null && !items.isEmpty()) {
				itemAdapter =new EntityDataHolder(ExpenseCreate.this);
				
				View itemView = null;
				for (int i = 0; i < items.size(); i++) {
					itemView = itemAdapter.addItemView(customTypeLayout, items.get(i), expenseItemList);
					if(itemView != null){
						putViewValue(itemView);
						customTypeLayout.setVisibility(View.VISIBLE);
					}
				}
				if (itemView != null) {
					itemView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}
			}
			
			
			for (int i = 0; i <expenseItemList.getItems().size(); i++) {
				if (expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.comment")) {
					describeEdit.setHint(LabelUtils.getLabelFromApp(R.string.expense_input_please)+expenseItemList.getItems().get(i).getItemName());
				} 
			}
					
			// Grey placeholder with the find icon, and no delete button until a place is picked.
			locationText.setText(LabelUtils.getLabelFromApp(R.string.expense_details_location));
			deleteLocationImage.setVisibility(View.GONE);
			addressImage.setImageResource(R.drawable.find_location_normal);
			locationText.setTextColor(Color.parseColor("#FF999999"));
		}
				
		// Both listeners are attached after the branch, so they apply in both modes.
		moneyEdit.setOnFocusChangeListener(new ExpenseCreateAmountFocusListener(ExpenseCreate.this));
		
		describeEdit.setOnTouchListener(new ExpenseCreateDescribeTouchListener(ExpenseCreate.this));
		
		
		

	}

	/**
	 * Accepts an optional leading + or - followed only by digits, after trimming spaces. " -12 "
	 * gives true, while "+", "1.5" and "" give false. Character.isDigit also accepts non-ASCII
	 * digits.
	 */
	public static boolean isNumeric(String str) {
		if (str == null || str.trim().equals("")) {
			return false;
		}
		String newStr = str.trim();
		int index = 0;
		if (newStr.startsWith("+") || newStr.startsWith("-")) {
			index = 1;
			if (newStr.length() == 1) {
				return false;
			}
		}
		for (int i = index; i < newStr.length(); i++) {
			if (!Character.isDigit(newStr.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends each click to its action by view id. Both save buttons lead to submitExpense: confirm
	 * passes true, and save-and-next passes false, which hides the form while the request runs.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.location_area:
			MapSwitch.startFastSignIn(this, false);
			break;
		case R.id.confirm:
			submitExpense(true);
			break;
		case R.id.layout_save_next:
			saveExpense(false);
			break;
		// pictures is cleared before any branch, so even the chooser paths leave it empty. A fresh
		// URI previews its local path. A new expense without one opens the chooser. When editing,
		// a removed picture or one with no stored lpic opens the chooser, and a stored lpic is
		// previewed. Any other case, such as a null file, stops without a preview.
		case R.id.image_picture:
			pictures.clear();
			PictureContent pictureContent = new PictureContent();
			
			if (getPictureUri() != null) {
				pictureContent.path = PictureUtils.getImagePathFromUri(this, getPictureUri());
			} else if (getPictureUri() == null && expenseDetails== null) {
				showPictureChooser();
				break;
			} else if (getPictureUri() == null && expenseDetails != null && !deletePicture) {
				showPictureChooser();
				break;
			} else if (getPictureUri() == null && expenseDetails != null && expenseDetails.file != null && TextUtils.isEmpty(expenseDetails.file.lpic) && deletePicture) {
				showPictureChooser();
				break;
			}  else if (getPictureUri() == null &&  expenseDetails != null  && expenseDetails.file != null && !TextUtils.isEmpty(expenseDetails.file.lpic) && deletePicture) {
				pictureContent.path = expenseDetails.file.lpic;
			} else {
				break;
			}
			Log.e("feed_publish相机返回路径",pictureContent.path);
			pictureContent.selected = true;
			pictures.add(pictureContent);
			
			LargePreviewNoConfrim.startWithSelected(ExpenseCreate.this,pictures,pictures.size(),LargePreviewNoConfrim.MODE_DELETABLE,pictures);
			
			break;
			
		case R.id.layout_time:

			// Setting the day to its own value changes nothing, so the picker opens on today, not
			// on the date shown in timeText.
			Calendar cal=Calendar.getInstance();
			cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DATE));
			selectedTimeMillis=cal.getTimeInMillis();
			Date date = new Date(selectedTimeMillis);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			DatePickerDialog dialog = new DatePickerDialog(this, new ExpenseCreateDateSetListener(ExpenseCreate.this),
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			
			break;
			
		// Uses expenseItemList even when editing. Each field whose property is expense.expenseType
		// starts the subtype chooser with the parent types and the current label, and the result
		// comes back as request 100.
		case R.id.layout_type:
            for(int i = 0; i < expenseItemList.getItems().size(); i++){
            	if(expenseItemList.getItems().get(i).getEntryPropertyName().equals("expense.expenseType")){
            		Intent intent = new Intent(ExpenseCreate.this, ExpenseSubTypes.class);
            		intent.putExtra("subTypes", expenseItemList.getItems().get(i).elementTitles);
            		intent.putExtra("subTypesChoose", expenseTypeLabel);
            		startActivityForResult(intent, 100);
            	}
			}
			
			
			break;
		// "empty" is set to true, so the chooser can return no object. setRelatedEntity treats
		// that as clearing the related record.
		case R.id.layout_relevance:
			Intent intent = new Intent(ExpenseCreate.this, ChooseObject.class);
			intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
			intent.putExtra("empty", true);
			startActivityForResult(intent, 25);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// rejectDialog is null unless showRejectDialog ran. The catch absorbs that failure so
		// super.onDestroy still runs.
		try {
			rejectDialog.dismiss();
		} catch (Exception e) {
			System.out.println("Dialog取消，失败！");
		}
		super.onDestroy();
	}

	
	

	/**
	 * Shows two bottom-dialog buttons, take picture and pick from the gallery. The label, colour
	 * and listener lists are matched by index, so all three must be added in the same order.
	 */
	private void showPictureChooser() {
		IosBottomDialog iosBottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		ArrayList<String> labelList = new ArrayList<String>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		labelList.add(LabelUtils.getLabelFromApp(R.string.take_picture));
		labelList.add(LabelUtils.getTemplateString(this, R.string.choose_native_gallery));
		

		colors.add(Color.parseColor("#FF2898E0"));
		colors.add(Color.parseColor("#FF2898E0"));

		listeners.add(new ExpenseCreateTakePictureListener(ExpenseCreate.this));
		listeners.add(new ExpenseSdCardClickListener(ExpenseCreate.this));
		
		iosBottomDialog.setButtons(labelList, colors, listeners);

		iosBottomDialog.setVisibility(View.VISIBLE);
	}
	
	public void showRejectDialog() {
		rejectDialog = new Dialog(ExpenseCreate.this, R.style.dialogNoBack);
		rejectDialog.setContentView(R.layout.reject_dialog);

		View rejectDialogView = rejectDialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams parent = (LinearLayout.LayoutParams) rejectDialogView
				.getLayoutParams();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Integer division sets the dialog to about 90% of the screen, for example 1080 - 108 =
		// 972 pixels.
		parent.width = width - width / 10;
		rejectDialogView.setLayoutParams(parent);

		View cancel;
		TextView confirm;
		EditText contentView;

		contentView = (EditText) rejectDialog.findViewById(R.id.content);
		contentView.setVisibility(View.GONE);
		TextView titleView = (TextView) rejectDialog.findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.dialog_hint));

		TextView messageView = (TextView) rejectDialog
				.findViewById(R.id.message);

		messageView.setText(LabelUtils.getTemplateString(this, R.string.whether_create_confirm_quit));
		messageView.setPadding(
				0,
				0,
				0,
				getResources().getDimensionPixelSize(R.dimen.dp_37));
		cancel = rejectDialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new DismissClickListener(ExpenseCreate.this));

		confirm = (TextView) rejectDialog.findViewById(R.id.confirm);
		confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
		confirm.setOnClickListener(new ExpenseCreateQuitConfirmListener(ExpenseCreate.this));

		rejectDialog.show();
	}

	private void saveExpense(boolean save) {
		submitExpense(save);
	}

	/**
	 * Checks each field in items. A non-empty value with a regex must contain a match, because
	 * find() accepts partial matches: "12a" fails "^\d+$". A required field outside
	 * SYSTEM_FIELD_KEYS fails when empty, or when it is a TYPE_FOUR field holding only ",". The
	 * first failure shows a toast and returns false. An empty list returns true.
	 */
	protected boolean validateForm(Map<String, String> map) {

		for (JsonItem e : items) {
			if (!TextUtils.isEmpty(map.get(EntityDataHolder.buildParamKey(e.getEntryPropertyName())))
					&& !TextUtils.isEmpty(e.regex)) {

				if (!Pattern.compile(e.regex).matcher(map.get(EntityDataHolder.buildParamKey(e.getEntryPropertyName()))).find()) {
					LabelUtils.makeLabelToast(ExpenseCreate.this,LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", e.getItemName()), 0).show();
					return false;
				}

			}
			if (!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(e.getEntryPropertyName())) {

				if (StringUtils.isEmpty(map.get(EntityDataHolder.buildParamKey(e.getEntryPropertyName()))) || EntityHelper.TYPE_FOUR.shortValue() == e.getItemTypeEntry() && ",".equals(map.get(EntityDataHolder.buildParamKey(e.getEntryPropertyName())))) {
						if (e.getMustEnterFlg() == 1) { 

					LabelUtils.makeLabelToast(ExpenseCreate.this,e.getItemName() + LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();
					return false;
				}

			}
		}
		}
		return true;
	}

	/**
	 * Adds the form values to map, to the url query and to a multipart body. It relies on the url
	 * field that submitExpense set just before. The edit branch can send the stored location and
	 * signal a removed picture; the create branch does neither.
	 */
	protected com.quanorel.ingage.core.ipc.elements.Request buildRequest(Map<String, String> map) {

		ResponseHandler expenseHandler = new ResponseHandler(JsonActionResult.class);
		Request expenseRequest = new Request(url, expenseHandler, UserPrefs.loadUser().getToken(), 0);
		
		
		MultipartEntity mpEntity = new MultipartEntity();
		
		String occurrenceDate =timeText.getText().toString();
		map.put("paramMap['occurrenceDate']", occurrenceDate);
		
		if (expenseDetails != null) {
			
		// The amount is sent only when it is non-empty and not "0.00" or "0", the same rule
		// submitExpense applies.
		if (!TextUtils.isEmpty(moneyEdit.getText().toString()) && !moneyEdit.getText().toString().equals("0.00") && !moneyEdit.getText().toString().equals("0"))  {
			map.put("paramMap['money']", moneyEdit.getText().toString());
		}
		// The label is split at its last dash, so "A-B-Taxi" gives parent "A-B" and subtype
		// "Taxi". The label must contain a dash for substring to succeed. break leaves only the
		// subtype loop, so a later match overwrites the entry.
		if (!TextUtils.isEmpty(expenseTypeLabel)) {
			for (int i = 0; i < expenseDetails.getItems().size(); i++) {
				for (int j = 0; j < expenseDetails.getItems().get(i).elementTitles.size(); j++) {
					String firstType = expenseTypeLabel.substring(0, expenseTypeLabel.lastIndexOf("-"));
					if (expenseDetails.getItems().get(i).elementTitles.get(j).name.equals(firstType)) {
					
						for (int m = 0; m < expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.size(); m++) {	
							String secondType = expenseTypeLabel.substring(expenseTypeLabel.lastIndexOf("-")).substring(1);
							if (expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.get(m).name.equals(secondType)) {
								map.put("paramMap['expenseType']", expenseDetails.getItems().get(i).elementTitles.get(j).subTypese.get(m).id);
								break;
							}
						}
							
					}
					
				}
			}
			
		}
		
		// relateOppStageId is added only when non-zero, which happens only after an
		// opportunity-stage result.
		if (!TextUtils.isEmpty(relateEntityName) && relateEntityName != null) {
			map.put("paramMap['relateEntity']", "" + this.relateEntityType);
			map.put("paramMap['relateEntityId']", relateEntityId);
			if (relateOppStageId != 0) {
				map.put("paramMap['relateOppStageId']", "" + relateOppStageId);
			}
			
		}
		
		if (!TextUtils.isEmpty(describeEdit.getText().toString().trim())) {
			map.put("paramMap['comment']", describeEdit.getText().toString().trim());
		}
		
		// Each local picture becomes a cached copy when one exists, keyed by a digest of the path,
		// and non-empty. Each one also sets updateImageFlg to 1. addFileParts is called once for
		// every local path in mUrl.
		if (!pictures.isEmpty() && pictures != null && pictures.size() != 0) {

			
			List<String> mUrl = new ArrayList<String>();

			if (pictures != null && !pictures.isEmpty() && pictures != null) {

				

				for (int i = 0; i < pictures.size(); i++) {

					// Pictures that are already uploaded (remote URLs) are not sent again.
					if (pictures == null || !pictures.get(i).path.contains("http")) {

						File file = new File(pictures.get(i).path);
						
						Log.e("--文件名", pictures.get(i).path );

						File cacheFile = null;
						
						try {
							String key = CacheUtils.digest(pictures.get(i).path);
							String cachePath = CacheManager.getInstance()
									.getCacheDir() + "/" + key;
							cacheFile = new File(cachePath);

						} catch (Exception e) {
							
						}

						if (cacheFile != null && cacheFile.exists()
								&& cacheFile.length() > 0) {
							file = cacheFile;
						}

						new ExpensePhotoFileBody(ExpenseCreate.this,file, mimeTypeOf(file));

						url.putInt("updateImageFlg", 1);
						
						mUrl.add(pictures.get(i).path);
						
					}
					
	
				}
				for (int i = 0; i < mUrl.size(); i++) {
					
						if (mUrl != null && !mUrl.get(i).contains("http")) {
							
							addFileParts(ExpenseCreate.this,mpEntity, mUrl, "mfile");
						}
					}
				}
				
				
			} else if(getPictureUri() == null && pictures.isEmpty() && pictures.size() ==0 && !deletePicture){
				url.putInt("updateImageFlg", 1);
			  }
			
			
			try {
				// A newly picked place is sent with scaled coordinates. Otherwise the stored
				// location is sent with its coordinates unchanged, but only when it is non-empty.
				if (location != null && !TextUtils.isEmpty(location.sendAddress) && !TextUtils.isEmpty(location.name)) {
					mpEntity.addPart("longitude",StringBodyFactory.createStringBody(location.longitude/1E06+""));
					mpEntity.addPart("latitude",StringBodyFactory.createStringBody(location.latitude/1E06+""));
					mpEntity.addPart("location",StringBodyFactory.createStringBody(location.sendAddress));
					mpEntity.addPart("locationDetail",StringBodyFactory.createStringBody(location.name));
				} else if (expenseDetails != null && !TextUtils.isEmpty(expenseDetails.location)) {
					mpEntity.addPart("longitude",StringBodyFactory.createStringBody(expenseDetails.longitude+""));
					mpEntity.addPart("latitude",StringBodyFactory.createStringBody(expenseDetails.latitude+""));
					mpEntity.addPart("location",StringBodyFactory.createStringBody(expenseDetails.location));
					mpEntity.addPart("locationDetail",StringBodyFactory.createStringBody(expenseDetails.locationDetail));
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			expenseRequest.entity = mpEntity;
			// Only entries with non-empty values become query parameters, so unset fields are
			// omitted rather than sent as blanks.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (!TextUtils.isEmpty(entry.getValue())) {
					url.put(entry.getKey(), entry.getValue());
				}
			}
			
		} else{
			if (!TextUtils.isEmpty(moneyEdit.getText().toString()) && moneyEdit.getText().toString() != "0.00" ) {
				map.put("paramMap['money']", moneyEdit.getText().toString().trim());
			}
			if (!TextUtils.isEmpty(expenseTypeLabel)) {
				for (int i = 0; i < expenseItemList.getItems().size(); i++) {
					for (int j = 0; j < expenseItemList.getItems().get(i).elementTitles.size(); j++) {
						String firstType = expenseTypeLabel.substring(0, expenseTypeLabel.lastIndexOf("-"));
						if (expenseItemList.getItems().get(i).elementTitles.get(j).name.equals(firstType)) {
						
							for (int m = 0; m < expenseItemList.getItems().get(i).elementTitles.get(j).subTypese.size(); m++) {	
								String secondType = expenseTypeLabel.substring(expenseTypeLabel.lastIndexOf("-")).substring(1);
								if (expenseItemList.getItems().get(i).elementTitles.get(j).subTypese.get(m).name.equals(secondType)) {
									map.put("paramMap['expenseType']", expenseItemList.getItems().get(i).elementTitles.get(j).subTypese.get(m).id);
									break;
								}
							}
								
						}
						
					}
				}
				
			}
			
			if (!TextUtils.isEmpty(relateEntityName) && relateEntityName != null) {
				map.put("paramMap['relateEntity']", "" + this.relateEntityType);
				map.put("paramMap['relateEntityId']", relateEntityId);
				if (relateOppStageId != 0) {
					map.put("paramMap['relateOppStageId']", "" + relateOppStageId);
				}
				
			}
			
			if (!TextUtils.isEmpty(describeEdit.getText().toString().trim())) {
				map.put("paramMap['comment']", describeEdit.getText().toString().trim());
			}
			
			List<String> mUrl = new ArrayList<String>();
			
			// In create mode every picture path is treated as local, with the same cache-file
			// lookup. addFileParts is then called once with the whole list.
			if (!pictures.isEmpty() && pictures != null) {
				for (int i = 0; i < pictures.size(); i++) {
					File file = new File(pictures.get(i).path);
					Log.e("--文件名", pictures.get(i).path );
					File cacheFile = null;
					try {

						String key = CacheUtils.digest(pictures.get(i).path);
						String cachePath = CacheManager.getInstance()
								.getCacheDir() + "/" + key;
						cacheFile = new File(cachePath);

					} catch (Exception ignore) {
					}

					if (cacheFile != null && cacheFile.exists()
							&& cacheFile.length() > 0) {
						file = cacheFile;
					}

					new ExpenseReceiptFileBody(ExpenseCreate.this, file,
							mimeTypeOf(file));
					mUrl.add(pictures.get(i).path);
				}

				
				addFileParts(ExpenseCreate.this, mpEntity, mUrl, "mfile");
			}

			// In create mode only a newly picked place with both sendAddress and name is sent.
			// There is no stored fallback.
			try {
				if (location != null && !TextUtils.isEmpty(location.sendAddress)
						&& !TextUtils.isEmpty(location.name)) {
					mpEntity.addPart("longitude", StringBodyFactory
							.createStringBody(""
									+ location.longitude
									/ 1E06));
					mpEntity.addPart("latitude", StringBodyFactory
							.createStringBody(""
									+ location.latitude
									/ 1E06));
					mpEntity.addPart("location", StringBodyFactory
							.createStringBody(location.sendAddress));
					mpEntity.addPart("locationDetail", StringBodyFactory
							.createStringBody(location.name));
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			expenseRequest.entity = mpEntity;
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (!TextUtils.isEmpty(entry.getValue())) {
					url.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return expenseRequest;
	}

	/**
	 * Checks in order: the amount must be non-empty and not "0.00" or "0" ("0.0" passes), then a
	 * type must be chosen. It then sets url, collects the field values, validates and builds the
	 * request. A null itemAdapter ends it silently. ExpenseSaveCallback receives the save flag.
	 */
	private void submitExpense(boolean save) {

		if (!TextUtils.isEmpty(moneyEdit.getText().toString())&& !moneyEdit.getText().toString().equals("0.00") && !moneyEdit.getText().toString().equals("0")) {
		
		
		Map<String, String> map;
		if(TextUtils.isEmpty(expenseTypeLabel)){
			
			LabelUtils.makeLabelToast(ExpenseCreate.this,LabelUtils.getTemplateString(this, R.string.expense_type)+LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();
			
		} else{

			if (expenseDetails != null) {
				// url must be created before buildRequest, which adds every parameter to it. Only
				// the update action carries expenseId.
				url = new Url("/mobile/expense/update.action");
				url.putLong("expenseId", expenseId);
			} else{
				url = new Url("/mobile/expense/save.action");
			}
			
			if (itemAdapter != null) {
				map = itemAdapter.collectValues();

				if (validateForm(map)) {
					Request request = buildRequest(map);
					InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm2.hideSoftInputFromWindow(confirmText.getWindowToken(),   
							InputMethodManager.RESULT_UNCHANGED_SHOWN); 
					// Save-and-next hides the whole form and the keyboard while the request runs.
					if (!save) {
						contentLayout.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
						imm.hideSoftInputFromWindow(saveNextLayout.getWindowToken(),   
								InputMethodManager.RESULT_UNCHANGED_SHOWN); 
					}
					startAsync(R.string.waiting, new IpcResultTask(request),new ExpenseSaveCallback(ExpenseCreate.this, ExpenseCreate.this, save));
				}
			}
			
		}
	
		
		}else{
			LabelUtils.makeLabelToast(ExpenseCreate.this,LabelUtils.getTemplateString(this, R.string.the_order_money)+LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();
			
		}

	}

	/**
	 * The label text and kind code come from the runtime type of e, but the id is read from
	 * relatedObject, so callers pass relatedObject itself. For a type not listed, the name stays
	 * empty and the kind becomes 0, so nothing is sent. A null relatedObject clears the name and
	 * shows the "empty" label. relateEntityId is left unchanged, but it is not sent while the name
	 * is empty.
	 */
	public void setRelatedEntity(JsonElement e) {
		if(relatedObject != null){
			relateEntityName  = "";
			relateEntityType  = 0;
			 if(e instanceof JsonAccount){  
				 relateEntityName = LabelUtils.getTemplateString(this, R.string.menu_account)+LabelUtils.getTemplateString(this, R.string.maohao)+ ((JsonAccount)e).name;
				 relateEntityId = ((JsonAccount)relatedObject).id+"";
				 relateEntityType = EntityKeys.idOne; 
		        }else if(e instanceof JsonPartner){
		        	   relateEntityName = LabelUtils.getTemplateString(this, R.string.partner)+LabelUtils.getTemplateString(this, R.string.maohao)+ ((JsonPartner)e).name;
		        	   relateEntityId = ((JsonPartner)relatedObject).id+"";
				 relateEntityType = EntityKeys.idNine; 
		        }else if(e instanceof JsonContact){
		        	   relateEntityName = LabelUtils.getTemplateString(ExpenseCreate.this, R.string.contact)+LabelUtils.getTemplateString(this, R.string.maohao)+ ((JsonContact)e).name;
		        	   relateEntityId = ((JsonContact)relatedObject).id+"";
				 relateEntityType = EntityKeys.idTwo; 
		        }else if(e instanceof JsonOpportunity){
		        	   relateEntityName = LabelUtils.getTemplateString(this, R.string.opportunity)+LabelUtils.getTemplateString(this, R.string.maohao)+ ((JsonOpportunity)e).name;
		        	   relateEntityId = ((JsonOpportunity)relatedObject).id+"";
				 relateEntityType = EntityKeys.idThree; 
		        }else if(e instanceof JsonLead){
		        	   relateEntityName = LabelUtils.getTemplateString(this, R.string.lead)+LabelUtils.getTemplateString(this, R.string.maohao)+ ((JsonLead)e).name;
		        	   relateEntityId = ((JsonLead)relatedObject).id+"";
				 relateEntityType = EntityKeys.idEleven; 
     		        } else if (e instanceof JsonMarket) {
     		        	relateEntityName = LabelUtils.getTemplateString(this, R.string.market)+LabelUtils.getTemplateString(this, R.string.maohao)+((JsonMarket)e).name;
     		        	relateEntityId = ((JsonMarket)relatedObject).id+"";
     		        	relateEntityType = EntityKeys.idSix;
     		        } else if (e instanceof JsonTerminal) {
     		        	// isSelected chooses between the terminal label and code and the agent
     		        	// ones for the same object.
     		        	JsonTerminal terminal = (JsonTerminal)relatedObject;
     		        	relateEntityName = LabelUtils.getTemplateString(this, terminal.isSelected?R.string.terminal:R.string.agent)+LabelUtils.getTemplateString(this, R.string.maohao)+((JsonTerminal)e).name;
     		        	relateEntityId = terminal.id+"";
     		        	if (terminal.isSelected) {
     		        		relateEntityType = EntityKeys.idSixtySeven;	
     		        	} else {
	     		        	relateEntityType = EntityKeys.idSixtySix;
     		        	}
     		        	
     		        } 
			 
			 relevanceText.setVisibility(View.GONE);
			 chooseRelevanceText.setVisibility(View.VISIBLE);
			 
			// The text changes only when a known type produced a name, but the visibility swap
			// above happens for every branch.
			if (!TextUtils.isEmpty(relateEntityName) && relateEntityName != null) {
				chooseRelevanceText.setText(relateEntityName);
			}
			 
			
		} else {
			relateEntityName = "";
			
			chooseRelevanceText.setText(null);
			chooseRelevanceText.setVisibility(View.VISIBLE);						
			relevanceText.setVisibility(View.GONE);
			chooseRelevanceText.setText(LabelUtils.getLabelFromApp(R.string.task_detail_business)
			+ LabelUtils.getLabelFromApp(R.string.maohao)+LabelUtils.getLabelFromApp(R.string.select_empty_value));
		
			
		}

	
	}
	
	
	
	

	/**
	 * Handles child-screen results by request code. 34 is a map location, 25 a related record, 63
	 * the picture preview, 100 the expense type, and 108 and 107 multi- and single-select field
	 * values. 103 is ignored. Only 107 and 108 check resultCode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 34) {
			if (data != null) {
				// A missing location resets the icon and clears location. A returned one is
				// swapped for the list entry with the same id, then shown only when it has a name.
				location = data.getParcelableExtra("location");
				if (location != null) {
					for (int i = 0; i < locationList.size(); i++) {
						if (location.id.equals(locationList.get(i).id)) {
							location = locationList.get(i);
						}
					}
				if (!TextUtils.isEmpty(location.name)) {
					updateLocationView(true);
				}  else {
					updateLocationView(false);
				}
				
			}	else {
				deleteLocationImage.setVisibility(View.GONE);
				addressImage.setImageResource(R.drawable.find_location_normal);
				location = null;
			}
		}
		} else if (requestCode == 25) {
			
			if (data != null) {
				// The stage id is reset before reading, so a result without "id" leaves it at 0.
				relateOppStageId = 0;
				relateOppStageId = data.getLongExtra("id", 0);
				relatedObject = data.getParcelableExtra("chosen_object");
				setRelatedEntity(relatedObject);
				
			}
		}else if (requestCode == 103) {
			// No extra handling for this request.
		} else if (requestCode == 63) {
			if (data != null) {
				// The extra's key is the localized "delete" label text, so the sender must use the
				// same label. false drops the picture and restores the placeholder; true shows the
				// returned picture_url.
				deletePicture = data.getBooleanExtra(LabelUtils.getTemplateString(this, R.string.delete), false);
				if (deletePicture == false) {
					setPictureUri(null);
					pictureUrl = null;
					pictureImage.setVisibility(View.VISIBLE);
					pictureImage.setImageResource(R.drawable.expense_take_picture_select);
					pictures.clear();
				}else {
					pictureUrl = data.getStringExtra("picture_url");
					pictureImage.setVisibility(View.VISIBLE);
					pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					Matrix m2 = pictureImage.getImageMatrix();
					pictureImage.setImageMatrix(m2);
					ImageRequest request = new ImageRequest(0, pictureUrl, UserPrefs.loadUser().getToken());
					pictureImage.setTag(request);
					pictureLoader.cancelLoad(pictureImage);	
					pictureLoader.submitLoad(pictureImage);
				}
			}
		
		} else if (requestCode == 100){
			if(data != null){

				expenseTypeLabel = data.getStringExtra("name");
				typeText.setVisibility(View.GONE);	
				
				chooseTypeText.setVisibility(View.VISIBLE);
				chooseTypeText.setText(expenseTypeLabel);
				
			}
			
		} else if (requestCode == 108) {
			if (resultCode == Activity.RESULT_OK) {
				// Selected names are joined with commas and the trailing one removed, so "A","B"
				// gives "A,B". The ids go into a set, which removes duplicates before
				// putMultiValue stores them for the field being edited.
				List<JsonCheckItem> checkList = data.getParcelableArrayListExtra("itemList");
				if (itemAdapter.editingItem != null) {
					EntityDataHolder.ItemValue valueWrapper = itemAdapter.getFieldValues().get(EntityDataHolder.buildParamKey(itemAdapter.editingItem.getEntryPropertyName()));
					Object value = valueWrapper.value;
					if (value != null && value instanceof TextView) {
						StringBuilder valueBuilder = new StringBuilder();
						Set<Long> idSet = new HashSet<Long>();
						for (int i = 0; i < checkList.size(); i++) {
							valueBuilder.append(checkList.get(i).getCheckItemName()).append(",");
							idSet.add(checkList.get(i).getCheckItemId());
						}
						if (valueBuilder.length() > 0) {
							((TextView) value).setText(valueBuilder.substring(0, valueBuilder.length()-1));
						} else {
							((TextView) value).setText("");
						}

						itemAdapter.putMultiValue(itemAdapter.editingItem.getEntryPropertyName(), idSet);
					}
				}
			}
		} else if (requestCode == 107) {
			if (resultCode == Activity.RESULT_OK) {
				JsonSelectItem entity = data.getParcelableExtra("object");
				if (itemAdapter.editingItem != null && entity != null) {
					Map collector = itemAdapter.getFieldValues();
					Object value = ((EntityDataHolder.ItemValue) collector.get(EntityDataHolder.buildParamKey(itemAdapter.editingItem.getEntryPropertyName()))).value;
					// The id -11 clears the field's text, tag and collected value. Any other id
					// sets the tag and value, and sets the text only when the name is non-empty.
					if(entity.getSelectItemId()==-11){
						((TextView)value).setText("");
						((TextView)((EntityDataHolder.ItemValue) collector.get(EntityDataHolder.buildParamKey(itemAdapter.editingItem.getEntryPropertyName()))).value).setTag(null);
						itemAdapter.dataCollector.getEntry(itemAdapter.editingItem.getEntryPropertyNameOnly()).value = null;
					}else{
						if(!TextUtils.isEmpty(entity.getSelectItemName())){
						((TextView)value).setText(entity.getSelectItemName());
						}
						((TextView)((EntityDataHolder.ItemValue) collector.get(EntityDataHolder.buildParamKey(itemAdapter.editingItem.getEntryPropertyName()))).value).setTag(entity.getSelectItemId());
						itemAdapter.dataCollector.getEntry(itemAdapter.editingItem.getEntryPropertyNameOnly()).value= entity.getSelectItemId();
					}
				}
			}
		}
	}
	
	/**
	 * The stored path is resolved from getPictureUri(), not from the uri argument, so the stored
	 * picture URI must already match before this runs. A null uri only clears the stored URI.
	 */
	@Override
	public void onPictureSelected(Uri uri) {
		if (uri != null){
			pictureUrl = uri.toString();
			this.pictureImage.setVisibility(View.VISIBLE);
			this.pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Matrix m2 = pictureImage.getImageMatrix();
			pictureImage.setImageMatrix(m2);
			ImageRequest request = new ImageRequest(0, uri.toString(), UserPrefs.loadUser().getToken());
			this.pictureImage.setTag(request);
			pictureLoader.cancelLoad(pictureImage);
			pictureLoader.submitLoad(pictureImage);	
			PictureContent pictureContent = new PictureContent();
			pictureContent.path = PictureUtils.getImagePathFromUri(this,getPictureUri());
			Log.e("feed_publish相机返回路径",pictureContent.path);
			pictures.clear();
			pictures.add(pictureContent);
			
		} else {
		setPictureUri((Uri) null);
		}

    }
	
	/**
	 * true shows the picked place's name in blue with a delete button. false restores the find
	 * icon and placeholder text but leaves the text colour as it was.
	 */
	private void updateLocationView(boolean isLocation) {
		if (isLocation) {
			addressImage.setImageResource(R.drawable.action_address);
			locationText.setText(location.name);
			locationText.setTextColor(Color.parseColor("#55acee"));
			deleteLocationImage.setVisibility(View.VISIBLE);
			deleteLocationImage.setOnClickListener(new ExpenseCreateResetLocationListener(ExpenseCreate.this));
		} else {
			addressImage.setImageResource(R.drawable.find_location_normal);
			deleteLocationImage.setVisibility(View.GONE);
			locationText.setText(LabelUtils.getLabelFromApp(R.string.expense_details_location));
		}
	}
	
	/**
	 * Snapshots the view's current value as its baseline for hasChanges.
	 */
	public void putViewValue(View itemView) {
		itemAdapter.viewValues.put(itemView, EntityDataHolder.getViewValue(itemView));
	}
	
	/**
	 * Compares each snapshotted view's current value with its baseline. Any difference returns
	 * true, including null to a value or a value to null, while both null counts as unchanged.
	 * Only views registered through putViewValue are compared, not the amount, date or description
	 * fields. Any exception, such as a null itemAdapter, returns false.
	 */
	@SuppressWarnings("unchecked")
	public boolean hasChanges() {
		try {
			for (Map.Entry<View, Object> entry : itemAdapter.viewValues.entrySet()) {
				Object oldValue = entry.getValue();
				Object newValue = EntityDataHolder.getViewValue(entry.getKey());
				DebugLog.logError("oldValue", oldValue + "");
				DebugLog.logError("newValue", newValue + "");
				if (newValue != null && !newValue.equals(oldValue)) {
					return true;
				} else if (newValue == null && oldValue != null) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

}
