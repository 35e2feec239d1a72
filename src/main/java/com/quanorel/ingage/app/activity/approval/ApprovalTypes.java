/*
 * Builds the approval-creation screen: a list of flow categories comes first, then a form for the
 * chosen flow with business object, approver, copier and photo rows, and finally the filled form
 * is submitted to the server. Rows that pick a value launch other activities, and their answers
 * come back through onActivityResult keyed by request code (107, 108, 9, 25, 7, 11). The chosen
 * category, flow, approver, copiers and form detail are kept in fields that submitApproval reads.
 * Ids, approver and detail are parceled across recreation so onRestoreInstanceState can rebuild
 * the edit view. Both the back button and the system back key step back through the form and flow
 * lists before closing the screen.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonFlow;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 审批单类型选择页面 
 */
public class ApprovalTypes extends AsyncBaseActivity implements View.OnClickListener
{
	/**
	 * selectLinear and editLinear are shown alternately, and the confirm button is visible only
	 * while editLinear is; inputLinear receives the generated item rows of the form.
	 */
	private LinearLayout selectLinear, inputLinear;
	
	
	
	private LinearLayout editLinear;
	private LinearLayout categoriesLinear;
	private LinearLayout flowsLinear;
	
	private View businessView;
	private View approverView, copyView;
	private TextView creatorText;
	private View confirmButton;
	
	/**
	 * Zero is also the id of the synthetic all-types category prepended in onCreate; both ids are
	 * saved and restored so the edit view can be rebuilt.
	 */
	private long categoryId = 0;
	private long flowId = 0;
	JsonFlowCategory flowCategory;
	JsonUser approver;
	private JsonApprovalInfo approvalInfo;
	/**
	 * Starts empty rather than null so submitApproval can test isEmpty before any copier result
	 * arrives; it is replaced wholesale by the list returned with request code 11.
	 */
	ArrayList<JsonUser> copiers = new ArrayList<JsonUser>();
	/**
	 * Owns the form's field views and values: addItemViews builds rows through it,
	 * onActivityResult writes picked values into it, and collectValues feeds validation,
	 * submission and state saving.
	 */
	EntityDataHolder formHelper;
	/**
	 * Null until assigned; onSaveInstanceState parcels it only when set, while the approver click
	 * handler and validateForm read it directly.
	 */
	JsonApprovalDetail approvalDetail;
	/**
	 * Business object picked with request code 25; businessObjectId holds its id as a string, and
	 * getObjectTypeCode derives its type code at submit time.
	 */
	private JsonElement chosenObject;
	String businessObjectId;
	ImageView previewImage;
	private LinearLayout previewLinear;
	private ImageLoader photoController;
	
	User currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Reads the approval info from the "index" extra, prepends an id-0 all-types category,
		// inflates one clickable row per category and hides the divider of the last row. The
		// business, approver and copier rows start with empty values, and the confirm button stays
		// hidden until the edit view is shown.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_approvel);
		photoController = new ImageLoader();
		this.photoController.setTask(new UriImageLoader());
		confirmButton = findViewById(R.id.confirm);
		confirmButton.setVisibility(View.GONE);

		
		currentUser = UserPrefs.loadUser();
		formHelper = new EntityDataHolder(this);
		this.selectLinear = (LinearLayout) findViewById(R.id.select_linear);
		this.editLinear = (LinearLayout) findViewById(R.id.edit_linear);
		this.inputLinear = (LinearLayout) findViewById(R.id.input_linear);
		this.categoriesLinear = (LinearLayout) findViewById(R.id.categories_linear);
		this.flowsLinear = (LinearLayout) findViewById(R.id.flows_linear);
		creatorText = (TextView) findViewById(R.id.creator);
		previewLinear = (LinearLayout) findViewById(R.id.preview_linear);
		previewImage = (ImageView) findViewById(R.id.preview);
		setClickListeners(new int[] { R.id.back, R.id.confirm, R.id.preview_linear });
		Intent intent = getIntent();
		approvalInfo = intent.getParcelableExtra("index");
		
		JsonFlowCategory flowCategory = new JsonFlowCategory();
		flowCategory.id = 0;
		flowCategory.name = LabelUtils.getLabelFromApp(R.string.all_types);
		
		// Inserting at index 0 puts the synthetic category first, both in the loop below and in
		// the list that onRestoreInstanceState searches by id.
		approvalInfo.flowCategories.add(0, flowCategory);

		LinearLayout categoryLinear = null;
		for (JsonFlowCategory c : approvalInfo.flowCategories)
		{
			categoryLinear = (LinearLayout) View.inflate(this, R.layout.create_approvel_inner, null);
			TextView catName = (TextView) categoryLinear.findViewById(R.id.category_name);
			catName.setText(c.name);
			categoryLinear.setOnClickListener(new TypeItemClickListener(this, c));
			categoriesLinear.addView(categoryLinear);
		}

		// After the loop categoryLinear refers to the last row added, so only that row loses its
		// divider.
		if (categoryLinear != null)
		{
			View lineView = categoryLinear.findViewById(R.id.line);
			lineView.setVisibility(View.GONE);
		}

		View getMore = findViewById(R.id.get_more);
		getMore.startAnimation(getLoadingAnimation());

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.choose_approval_type));
		
		creatorText.setText(LabelUtils.getLabelFromApp(R.string.applicant) + ": "
				+ UserPrefs.loadUser().getName());
		
		businessView = findViewById(R.id.bussiness);
		View bottomLineView = businessView.findViewById(R.id.bottom_line);

		bottomLineView.setVisibility(View.GONE);
	
		approverView = findViewById(R.id.approver);
		copyView = findViewById(R.id.copy);
		bottomLineView = copyView.findViewById(R.id.bottom_line);

		bottomLineView.setVisibility(View.GONE);
		bindSelectRow(LabelUtils.getLabelFromApp(R.string.task_detail_business),
				"", businessView);
		bindSelectRow(LabelUtils.getLabelFromApp(R.string.approver_tip), "",
				approverView);
		bindSelectRow(LabelUtils.getLabelFromApp(R.string.copiers), "", copyView);
	}
	
	/**
	 * Puts a row into selection mode by showing the choose_now text and hiding the edit_now field,
	 * then routes its clicks to onClick, which tells rows apart by view id. It is called again
	 * whenever a picked value changes, to refresh the shown text.
	 */
	public void bindSelectRow(String labelString, String valueString, View selectView)
	{
		selectView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
		selectView.findViewById(R.id.edit_now).setVisibility(View.GONE);
		TextView titleView = (TextView) selectView.findViewById(R.id.title_name);
		titleView.setText(labelString);
		TextView valueView = (TextView) selectView.findViewById(R.id.choose_now);
		valueView.setText(valueString);
		selectView.setOnClickListener(this);

	}

	/**
	 * Maps the business object's class to the entity key code sent as belongId; any other type
	 * yields an empty string.
	 */
	public String getObjectTypeCode(JsonElement item) {
		String typeString = "";
		if (item instanceof JsonAccount) {
			typeString = "" + EntityKeys.idOne;

		} else if (item instanceof JsonOpportunity) {
			typeString = "" + EntityKeys.idThree;

		} else if (item instanceof JsonContact) {
			typeString = "" + EntityKeys.idTwo;

		} else if (item instanceof JsonLead) {
			typeString = "" + EntityKeys.idEleven;
		}

		return typeString;
	}

	/**
	 * Does nothing until chosenObject is set; the label comes from the argument and the id from
	 * chosenObject, which are the same object when called from onActivityResult. The label is the
	 * type name, the colon string and the object name; an unmatched type leaves the row value
	 * empty.
	 */
	public void setBusinessObject(JsonElement object)
	{
		if (chosenObject != null)
		{
			String businessString = "";
			if (object instanceof JsonAccount)
			{
				businessString = LabelUtils.getTemplateString(this, R.string.menu_account)
						+ LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonAccount) object).name;
				businessObjectId = ""+((JsonAccount) chosenObject).id;
			}
			else if (object instanceof JsonContact)
			{
				businessString = LabelUtils.getTemplateString(this, R.string.contact) + LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonContact) object).name;
				businessObjectId = ""+((JsonContact) chosenObject).id;
			}
			else if (object instanceof JsonOpportunity)
			{
				businessString = LabelUtils.getTemplateString(this, R.string.opportunity)
						+ LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonOpportunity) object).name;
				businessObjectId = ""+((JsonOpportunity) chosenObject).id;
			}
			else if (object instanceof JsonLead)
			{
				businessString = LabelUtils.getTemplateString(this, R.string.lead) + LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonLead) object).name;
				businessObjectId = ""+((JsonLead) chosenObject).id;
			}
			bindSelectRow(LabelUtils.getLabelFromApp(R.string.task_detail_business),
					businessString, businessView);
		}
	}

	void finishWithCategory(JsonFlowCategory flowCategory, boolean isAnimation)
	{
		Intent intent = new Intent();
		intent.putExtra("detail", flowCategory);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Saves both ids and the approver; the current form values are written into the detail before
	 * it is parceled, so typed entries come back with it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong("categoryId", categoryId);
		outState.putLong("flowId", flowId);
		outState.putParcelable("approver", approver);
		if (approvalDetail != null)
		{
			approvalDetail.setItemValues(formHelper.collectValues());
			outState.putParcelable("flowDetail", approvalDetail);
		}
	}

	/*
	 * 先选择了一个流程，然后恢复了该activity
	 */
	@Override
	protected void onRestoreInstanceState(Bundle state)
	{
		super.onRestoreInstanceState(state);

		// Runs after onCreate, so flowCategories already holds the synthetic category. With no
		// saved approver and exactly one approver in the detail, that one becomes the default and
		// its name is shown without a tap. The saved category id is looked up in flowCategories,
		// and if its flow id is also found the screen switches straight to the edit view; the
		// detail's items are re-rendered into inputLinear in either case.
		if (state != null)
		{
			categoryId = state.getLong("categoryId");
			flowId = state.getLong("flowId");
			approvalDetail = (JsonApprovalDetail) state.getParcelable("flowDetail");
			approver = state.getParcelable("approver");

			if (approvalDetail != null)
			{
				if (approver == null)
				{
					if(approvalDetail.approvers!=null && approvalDetail.approvers.size()==1){
						approver = approvalDetail.approvers.get(0);
					}
				}
				if (approver != null)
				{
					TextView approverText = (TextView) this.approverView
							.findViewById(R.id.choose_now);
					approverText.setText(LabelUtils.getLabelFromApp(R.string.approval) 
							+ ": " + approver.name);
				}
				for (JsonFlowCategory c : this.approvalInfo.flowCategories)
				{
					if (c.id == this.categoryId)
					{
						this.flowCategory = c;
						this.inputLinear.removeAllViews();
						for (JsonFlow f : c.flows)
						{
							if (f.id == this.flowId)
							{
								this.flowId = f.id;
								selectLinear.setVisibility(View.GONE);
								editLinear.setVisibility(View.VISIBLE);
								this.confirmButton.setVisibility(View.VISIBLE);
							}
						}
						break;
					}
				}
				addItemViews(inputLinear, approvalDetail.getItems());
			}
		}
	}

	private void showPhotoDialog()
	{
		// Reuses the layout's bottom dialog; its three buttons (take photo, pick local image,
		// delete picture) are paired by index with the three listeners and the three colors.
		IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		View.OnClickListener[] listeners = new View.OnClickListener[] {
				new TypesTakePictureListener(this), new TypesPickPictureListener(this),
				new TypesClearImageListener(this) };
		int[] textColors = new int[] { getResources().getColor(R.color.dialog_text_blue),
				getResources().getColor(R.color.dialog_text_blue), getResources().getColor(R.color.dialog_text_blue) };
		dialog.setButtons(new String[] { LabelUtils.getTemplateString(this, R.string.take_a_photo),
				LabelUtils.getTemplateString(this, R.string.local_image), LabelUtils.getTemplateString(this, R.string.delete_picture) }, textColors,
				listeners);
		dialog.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPictureSelected(Uri uri)
	{
		// The preview is cleared first, so a null decode or an out-of-memory error leaves it empty
		// rather than showing the old image; the error is only logged.
		clearPreview();
		try{
			Bitmap bitmap = ImageUtils.getBitmapFromUri(this, uri, 180, 180, true);
			if (bitmap != null)
			{
				// 重复使用，只有当照片获取完成的时候，才销毁上一张
				this.photoController.release();
				this.previewImage.setImageBitmap(bitmap);
			}
		}catch(OutOfMemoryError e){
			DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
		}
		
	}

	private void clearPreview()
	{
		previewImage.setImageBitmap(null);
	}

	private void setClickListeners(int[] listenerResIds)
	{
		// Each id must exist in the current layout, since findViewById returns null for a missing
		// view.
		for (int i : listenerResIds)
		{
			findViewById(i).setOnClickListener(this);
		}
	}

	protected void addItemViews(ViewGroup parentLinear, List<JsonItem> list)
	{
		// addItemView returns the row it added, so only the last row's divider is hidden. With an
		// empty list the two separators around the input area are hidden instead and no row is
		// touched.
		View bottomLineView = null;
		for (int i = 0; i < list.size(); i++)
		{
			bottomLineView = formHelper.addItemView(parentLinear, list.get(i),
					approvalDetail);
		}
		if (list.isEmpty())
		{
			findViewById(R.id.input_line1).setVisibility(View.GONE);
			findViewById(R.id.input_line2).setVisibility(View.GONE);
		}
		if (bottomLineView != null)
			bottomLineView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK answers are handled; cancelled ones fall straight through to super, which
		// is always called last.
		if (resultCode == RESULT_OK)
		{
		switch (requestCode)
		{
		// Single-choice result: the row's TextView carries the chosen id as a Long tag and the
		// data collector entry gets the same id, while -11 marks a cleared choice and resets text,
		// tag and value. An empty name keeps the old text but still updates the id.
		case 107:
		{
			if (resultCode == RESULT_OK)
			{
				JsonSelectItem datas = data.getParcelableExtra("object");
				if (formHelper.editingItem != null && datas != null)
				{
					Map valueMap = formHelper.getFieldValues();
					TextView view = (TextView) ((ItemValue) valueMap.get(EntityDataHolder.buildParamKey(formHelper.editingItem.getEntryPropertyName()))).value;
					
					if (datas.getSelectItemId() == -11L)
					{
						view.setText("");
						((TextView) ((ItemValue) valueMap.get(EntityDataHolder.buildParamKey(formHelper.editingItem.getEntryPropertyName()))).value).setTag(null);
						formHelper.dataCollector.getEntry(formHelper.editingItem.getEntryPropertyNameOnly()).value = null;
						// This break leaves the whole switch, skipping the id assignment below.
						break;
					}

					if (!TextUtils.isEmpty(datas.getSelectItemName()))
					{
						view.setText(datas.getSelectItemName());
					}
					((TextView) ((ItemValue) valueMap.get(EntityDataHolder.buildParamKey(formHelper.editingItem.getEntryPropertyName()))).value).setTag(Long.valueOf(datas.getSelectItemId()));
					formHelper.dataCollector.getEntry(formHelper.editingItem.getEntryPropertyNameOnly()).value = Long.valueOf(datas.getSelectItemId());
				}
			}
			break;
		}
		// Multi-choice result: names are joined with commas for display and the ids go into a set,
		// e.g. items A (id 3) and B (id 5) show "A,B" and store {3, 5}; an empty list clears the
		// text and stores an empty set, and duplicate ids collapse.
		case 108:
		{
			if (resultCode == RESULT_OK)
			{
				List<JsonCheckItem> datas = data.getParcelableArrayListExtra("itemList");
				if (formHelper.editingItem != null)
				{
					Map valueMap = formHelper.getFieldValues();
					Object view = ((ItemValue) valueMap.get(EntityDataHolder.buildParamKey(formHelper.editingItem.getEntryPropertyName()))).value;
					if (view != null && view instanceof TextView)
					{
						StringBuilder builder = new StringBuilder();
						Set<Long> set = new HashSet<Long>();
						for (int index = 0; index < datas.size(); index++)
						{
							builder.append(datas.get(index).getCheckItemName()).append(",");
							set.add(datas.get(index).getCheckItemId());
						}
						if (builder.length() > 0)
						{
							//去掉最后一个逗号并显示在文本内
							((TextView) view).setText(builder.substring(0, builder.length() - 1));
						} else
						{
							((TextView) view).setText("");
						}
						formHelper.putMultiValue(formHelper.editingItem.getEntryPropertyName(), set);
					}
				}
			}
			break;
		}
		
		
		// The entry key arrives already built, so it is used as-is without buildParamKey; only a
		// TextView value is updated.
		case 9:
		{
			if (data == null)
			{
				DebugLog.logError(getLocalClassName(), "data is null when select user");
				break;
			}
			String value = data.getStringExtra("value");
			String entryCode = data.getStringExtra("entryPropertyNameKey");
			ItemValue entityV = formHelper.getFieldValues().get(entryCode);
			Object object = entityV.value;
			if (object instanceof TextView)
			{
				((TextView) object).setText(value);
			}
			break;
		}
		// Request 25 is started from the business row; the returned object replaces chosenObject
		// before setBusinessObject reads it.
		case 25:
		{
			chosenObject = data.getParcelableExtra("chosen_object");
			setBusinessObject(chosenObject);
			break;
		}
		// Answer of both approver pickers, which share request 7; a missing or null user keeps the
		// previous approver.
		case 7:
		{
			if (data.hasExtra("user"))
			{
				approver = data.getParcelableExtra("user");
				if (approver != null)
				{
					bindSelectRow(LabelUtils.getLabelFromApp(R.string.approver_tip),
							approver.name, approverView);
				}
			}
			break;
		}
		// The returned list replaces copiers entirely, so removing every member in the editor
		// clears the row's text.
		case 11:
		{
			if (data.hasExtra("members"))
			{
				copiers = data.getParcelableArrayListExtra("members");
				if (copiers != null && !copiers.isEmpty())
				{
					bindSelectRow(LabelUtils.getLabelFromApp(R.string.copiers),
							UiHelper.joinUserNames(this, copiers), copyView);
				}
				else
				{
					bindSelectRow(LabelUtils.getLabelFromApp(R.string.copiers),
							"", copyView);
				}
			}
			break;
		}
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		// Passes the click to NBSEventTrace before dispatching on the view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId())
		{
		case R.id.preview_linear:
		{
			showPhotoDialog();
			break;
		}
		// The applicant is sent as the editor's user and as the only entry of
		// shouldNotSelectUsers; the current copiers are sent as members so the editor starts from
		// them.
		case R.id.copy:
		{
			Intent intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
			JsonUser currentUser = new JsonUser();
			currentUser.uid = UserPrefs.loadUser().getUid();
			currentUser.name = UserPrefs.loadUser().getName();
			currentUser.icon = UserPrefs.loadUser().getIcon();
			intent.putExtra("user", currentUser);
			intent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
			intent.putExtra("members", copiers);
			ArrayList<JsonUser> shouldNotSelects = new ArrayList<JsonUser>();
			shouldNotSelects.add(currentUser);
			intent.putExtra("shouldNotSelectUsers", shouldNotSelects);
			startActivityForResult(intent, 11);
			break;
		}
		case R.id.back:
		{
			// Steps back one level: from the form to the selection lists, from the flow list to
			// the categories, otherwise closes the screen.
			if (editLinear.getVisibility() == View.VISIBLE)
			{
				selectLinear.setVisibility(View.VISIBLE);
				editLinear.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
			} else if (flowsLinear.getVisibility() == View.VISIBLE)
			{
				flowsLinear.removeAllViews();
				flowsLinear.setVisibility(View.GONE);
				categoriesLinear.setVisibility(View.VISIBLE);
			} else{
				finish();
			}
				
			break;
		}
		// Four outcomes: selection allowed with no preset approvers opens the full colleague list;
		// allowed with presets offers a default-or-other dialog; not allowed with no presets shows
		// an error toast; not allowed with presets limits the choice to that list. approvalDetail
		// must already be set here.
		case R.id.approver:
		{
			
			if (approvalDetail.allowSelectApprover){
				if(approvalDetail.approvers.isEmpty()){
					chooseApproverFromColleagues();
				}else{
					IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
					View.OnClickListener[] listeners = new View.OnClickListener[] {
							new TypesDefaultApproverListener(this), new TypesOtherApproverListener(this) };
					int[] textColors = new int[] { getResources().getColor(R.color.dialog_text_blue),
							getResources().getColor(R.color.dialog_text_blue) };
					dialog.setButtons(new String[] { LabelUtils.getTemplateString(this, R.string.choose_approvalor_default),
							LabelUtils.getTemplateString(this, R.string.choose_approvalor_others) }, textColors, listeners);
					dialog.setVisibility(View.VISIBLE);
				}
			}else{
				if (approvalDetail.approvers.isEmpty())
				{
					LabelUtils.makeResToast(this, R.string.approval_user_error, Toast.LENGTH_SHORT).show();
				}else{
					chooseApproverFromList();
				}
			}
			break;
		}
		case R.id.confirm:
		{
			submitApproval();
			break;
		}

		// flowCategory must be set before this row is tapped; its business object list is what
		// ChooseObject offers.
		case R.id.bussiness:
		{
			Intent intent = new Intent(this, ChooseObject.class);
			intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
			intent.putExtra("list", flowCategory.bussinessObjects);
			startActivityForResult(intent, 25);
			break;
		}
		}
	}

	private void submitApproval()
	{
		// Checks run in order: form validation, then an approver, then a business object when the
		// category's businessReuiredFlg is 1; the first failure shows one toast and nothing is
		// sent. Form values go out under the keys collectValues produced, while flowId and
		// flowCategoryId are wrapped with buildParamKey to share that key format.
		Url url = new Url("/mobile/approval-new/submit.action");
		Map<String, String> inputFields = formHelper.collectValues();

		if (validateForm(inputFields))
		{
			if (approver == null)
			{
				LabelUtils.makeResToast(this, R.string.choose_a_approvalor, Toast.LENGTH_SHORT).show();
			}
			else if (flowCategory.businessReuiredFlg == 1
					&& chosenObject == null){
				String toastString = (LabelUtils.getLabelFromApp(R.string.task_detail_business) + LabelUtils.getTemplateString(this, R.string.not_empty));
				LabelUtils.makeLabelToast(this,toastString, Toast.LENGTH_SHORT).show();
			}
			else
			{
				url.put("approver", approver.uid);
				Map<String, String> extraFields = new HashMap<String, String>();
				extraFields.put("flowId", "" + flowId);
				extraFields.put("flowCategoryId", ""+categoryId);
				for (Map.Entry<String, String> field : extraFields.entrySet())
				{
					url.put(EntityDataHolder.buildParamKey(field.getKey()), field.getValue());
				}
				for (Map.Entry<String, String> field : inputFields.entrySet())
				{
					url.put(field.getKey(), field.getValue());
				}

				if (!copiers.isEmpty())
				{
					// Copier uids are joined with commas and the trailing comma dropped, e.g. uids
					// 12 and 34 give "12,34"; the isEmpty check above keeps substring from running
					// on an empty builder.
					StringBuilder uids = new StringBuilder();
					for (JsonUser c : copiers)
					{
						uids.append(c.uid).append(",");					}
					url.put("copyUserIds", uids.substring(0, uids.length() - 1));
				}

				if (this.chosenObject != null)
				{
					url.put("paramMap['belongId']", getObjectTypeCode(chosenObject));
					url.put("paramMap['objectId']", businessObjectId);
				}

				// The request carries the logged-in user's credential and parses the reply as
				// JsonActionResult.
				Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);
				Drawable drawable = previewImage.getDrawable();
				// The image part is added only when a picture is flagged and the preview holds a
				// drawable; the upload reads from getPictureUri rather than from the preview
				// bitmap.
				if (hasPicture() && drawable != null)
				{
					DebugLog.logInfo(getLocalClassName(), "submit with imgFile");
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					if (bitmap != null)
					{
						request.multipartEntity = new MultipartEntity();
						addImagePart(this, request.multipartEntity, getPictureUri(), "imgFile");
					}
				}
				
				// The waiting message is passed to startAsync while the request runs, and
				// TypesSubmitHandler receives the result.
				startAsync(R.string.waiting, new IpcResultTask(request),
						new TypesSubmitHandler(this, this));
			}
		}
	}

	protected boolean validateForm(Map<String, String> fields)
	{
		// Walks the detail's items in order and stops at the first failure with a single toast. A
		// regex is checked with find, so it passes if any part of the value matches, e.g. "\d"
		// accepts "a1"; empty values skip the regex. Required items fail when empty unless their
		// property name is one of the system field keys.
		List<JsonItem> items = approvalDetail.getItems();
		for (JsonItem item : items)
		{
			if (!TextUtils.isEmpty(fields.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) && !TextUtils.isEmpty(item.regex)){
				Pattern p = Pattern.compile(item.regex);
				if (!p.matcher(fields.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))).find())
				{
					LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()),
							Toast.LENGTH_SHORT).show();

					return false;
				}
			}
			if (!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName()) && StringUtils.isEmpty(fields.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())))
					&& item.getMustEnterFlg() == 1 )
			{
				LabelUtils.makeLabelToast(this, item.getItemName() + LabelUtils.getTemplateString(this, R.string.not_empty),
						Toast.LENGTH_SHORT).show();

				return false;
			}
		}
		return true;
	}

	final void chooseApproverFromColleagues()
	{
		// Both approver pickers use list type 4 and request code 7; this one passes no users,
		// while chooseApproverFromList passes the detail's approvers as the only choices.
		Intent intent = new Intent(this, ColleagueSelect.class);
		intent.putExtra("list_type", 4);
		startActivityForResult(intent, 7);
	}

	final void chooseApproverFromList()
	{
		Intent intent = new Intent(this, ColleagueSelect.class);
		intent.putExtra("users", approvalDetail.approvers);
		intent.putExtra("list_type", 4);

		startActivityForResult(intent, 7);

	}

	@Override
	public void onBackPressed() {
		// Same steps as the back button, and it also restores the category title when leaving the
		// flow list.
		if (editLinear.getVisibility() == View.VISIBLE) {
			selectLinear.setVisibility(View.VISIBLE);
			editLinear.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		} else if (flowsLinear.getVisibility() == View.VISIBLE) {
			((TextView) ApprovalTypes.this.findViewById(R.id.title))
					.setText(LabelUtils.getTemplateString(this,
							R.string.choose_approval_type));
			flowsLinear.removeAllViews();
			flowsLinear.setVisibility(View.GONE);
			categoriesLinear.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}
}
