/*
 * Shows one business record as a read-only detail page and offers the edit, delete, release,
 * close, transfer and remove-product actions for it. onCreate reads a JsonDetail and its list
 * element from the launching Intent, then refreshDetailViews rebuilds every row. It walks the
 * detail's items in order and hands each one to addItemRow: a header item
 * (EntityHelper.TYPE_EIGHT) opens a new section, and other items add a row to the current section.
 * The builders share mutable state (sectionLayout, currentItemLayout, currentItemValue and the
 * once-per-rebuild flags), so refreshDetailViews resets it before each pass. Actions either start
 * a request through startAsync with a callback object, or open a child activity whose result comes
 * back through onActivityResult, which either rebuilds the page or finishes with a result Intent.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrderType;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceDetail;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.activity.sales_leads.Transformation;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.constants.AppConstants.StateCodes;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.LayoutImages;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network action here builds a Url and Request, wraps it in an IpcResultTask and passes it to
 * the inherited startAsync together with a callback object that handles the outcome.
 */
public class DetailInfomations extends AsyncBaseActivity {

	private static final String TAG = "DetailInfomations";

	/**
	 * The record being shown. Every row builder reads it, and onActivityResult replaces it with
	 * the edited copy returned by the edit page (request 33) before rebuilding.
	 */
	protected JsonDetail detail;

	/**
	 * Root container for all rows. Its children come in pairs: a header view, then the vertical
	 * section layout holding that header's rows.
	 */
	LinearLayout infoContainer;

	LinearLayout ownerSectionLayout;

	/**
	 * The section that currently receives rows. It is null after a reset until the first header
	 * item creates one, and it is replaced with a fresh vertical LinearLayout at the end of every
	 * header item.
	 */
	LinearLayout sectionLayout;

	/**
	 * Header view of the most recently opened section. refreshDetailViews treats a non-null value
	 * as proof that at least one header item was processed.
	 */
	LinearLayout currentItemLayout;

	/**
	 * Text view inside currentItemLayout. When it is non-null and the current section has no
	 * children, that section and its header are removed as empty.
	 */
	TextView currentItemValue;

	/**
	 * Top-bar image button. It starts hidden in initViews and becomes visible only for a product
	 * that is linked to an opportunity.
	 */
	ImageView moreButton;
	TextView editButton;
	/**
	 * Read from the "roles" extra. It enables the contact role row and is passed on to the edit
	 * page.
	 */
	Boolean rolesFlag;
	/**
	 * The list element this page was opened for. Delete, close and transfer use its id, and it is
	 * sent back to the caller, sometimes marked deleted, when the page finishes.
	 */
	public JsonElementTitle entityObject;
	/**
	 * Read from the launching Intent and only passed through to ModifyAccount.
	 */
	long oppContactId;

	JsonMulBusinessType businessType;
	
	/**
	 * Product images are added in a single row before the first non-header product item.
	 * refreshDetailViews does not reset this flag; only the members result (request 7) sets it
	 * back to true.
	 */
	boolean showImages = true;

	/**
	 * Keeps the product document row to one per rebuild. refreshDetailViews sets it back to true.
	 */
	boolean showFiles = true;

	/**
	 * Keeps the contact role row to one insertion. It is set to true again only when an edit
	 * result carries a non-zero roleId.
	 */
	boolean showRoles = true;

	/**
	 * One holder per product file row. onResume rebinds them so the downloaded icon follows the
	 * current save state; refreshDetailViews clears the list before rebuilding.
	 */
	ArrayList<ResourceHolder> resourceHolders = new ArrayList<ResourceHolder>();

	/**
	 * Parsed from the account or lead highSeaStatus item in refreshDetailViews. isModifiable
	 * accepts only the values 1 and 4 for accounts in a high sea.
	 */
	int highSeaStatus = 0;

	/**
	 * claimTime, recentActivityTime, createdAt and expireTime are filled from numeric item values
	 * in refreshDetailViews. They keep their previous value when the matching item is missing or
	 * empty.
	 */
	long claimTime = 0L;

	long recentActivityTime = 0L;

	long createdAt = 0L;

	long expireTime = 0L;

	/**
	 * Image binder shared by every LayoutUsers grid and by LayoutImages. onCreate creates it
	 * before the first rebuild, which already needs it.
	 */
	private RoundedImageBinder adapter;

	/**
	 * Together with ownerMembersAdded, this keeps the related-members and owner-members rows to
	 * one insertion per rebuild for opportunities and orders. refreshDetailViews resets both
	 * flags.
	 */
	private boolean relatedMembersAdded = false;

	private boolean ownerMembersAdded = false;

	View.OnClickListener membersClickListener = new ColleagueSelectClickListener(this);

	View.OnClickListener transformationListener = new TransformationClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter has to exist before refreshDetailViews below, because the row builders pass
		// it to populateGrid.
		adapter = new RoundedImageBinder();
		adapter.setTask(new UriImageLoader());
		setContentView(getLayoutId());
		infoContainer = (LinearLayout) findViewById(R.id.account_Infos);
		// Both extras must be present. The item loop in refreshDetailViews dereferences detail
		// without a null check, and the actions read entityObject.id.
		detail = getIntent().getParcelableExtra("detail");
		entityObject = getIntent().getParcelableExtra("object");
		rolesFlag = getIntent().getBooleanExtra("roles", false);
		oppContactId = getIntent().getLongExtra("oppContactId", 0L);
		// Rows are built before initViews, and the permission checks in initViews read the same
		// detail.
		refreshDetailViews();
		initViews();
		
	}

	/**
	 * 布局ID
	 */
	protected int getLayoutId() {
		// A subclass can override this to use another layout. That layout must still contain the
		// ids that onCreate and initViews look up, such as account_Infos, button, confirm, back,
		// title and ios_bottom_dialog.
		return R.layout.detail_account1;
	}

	//账户/商机业务类型接口
	private void loadEntityTypes(JsonDetail detail) {
		// Only account and opportunity details map to an entity-types URL. Both the preload list
		// and the request use the same Url.
		Url url = null;
		if (detail instanceof JsonAccountDetail) {
			url = new Url("/mobile/account/entity-types.action");
		} else if (detail instanceof JsonOpportunityDetail) {
			url = new Url("/mobile/opportunity/entity-types.action");
		}
		JsonResponseHandler responseHandler = new JsonResponseHandler<JsonMulBusinessType>(
				JsonMulBusinessType.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser()
				.getSession(), 1);
		// The URL is registered with PreloadRequests and preloaded before the request task is
		// started.
		PreloadRequests preloadRequests = new PreloadRequests();
		preloadRequests.addUrl(url);
		preloadRequests.preload();
		IpcResultTask task = new IpcResultTask(request);

		FeedbackTypeCallback callback = new FeedbackTypeCallback(this, this);
		startAsync(-1, task, callback);

	}

	//判断是否可编辑
	private boolean isModifiable(JsonDetail detail) {
		// The detail is always cast to JsonAccountDetail, so this applies only to account details.
		// A high-sea account (highSeaId > 0) is editable only when its status is 1 or 4 and the
		// account permission allows it. Any other account is editable by its owner (uid match) or
		// through the permission.
		if (((JsonAccountDetail) detail).highSeaId > 0) {
				if(highSeaStatus==1 || highSeaStatus==4)
					return JsonMenuItem.canModify("account",(JsonAccountDetail)detail);
				else
					return false;			
		} else {
			return UserPrefs.loadUser().getUid().equals(detail.owner.uid) || JsonMenuItem.canModify("account",(JsonAccountDetail)detail);
		}
	}

	private void initViews() {

		// The more button starts hidden. Only the product branch below can make it visible.
		moreButton = (ImageView) findViewById(R.id.button);
		moreButton.setImageResource(R.drawable.detail_action_more);
		moreButton.setVisibility(View.GONE);
		// Because && binds tighter than ||, each clause pairs an entity type with its own
		// permission key, so the edit button appears only when the record's type and that
		// permission match.
		if(entityObject instanceof JsonOpportunity && JsonMenuItem.canModify("opportunity", detail)||
				entityObject instanceof JsonContact && JsonMenuItem.canModify("contact", detail) ||entityObject instanceof JsonAccount && JsonMenuItem.canModify("account", detail)
			|| entityObject instanceof JsonLead && JsonMenuItem.canModify("lead", detail) || 
			entityObject instanceof JsonMarket && JsonMenuItem.canModify("campaign", detail)){
			// The top-bar edit button opens the same modify page as the dialog's edit entry.
			editButton = (TextView) findViewById(R.id.confirm);
			editButton.setVisibility(View.VISIBLE);
			 editButton.setText(LabelUtils.getTemplateString(this,
						R.string.edit));
			 editButton.setOnClickListener(new OpenModifyPageClickListener(this));
			
		}
		// Back simply finishes the activity without setting a result.
		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
		// The title is chosen from the runtime type of detail. Detail types not listed here keep
		// the layout's default title.
		if (detail instanceof JsonContactDetail) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.contact_detail));
		}
		else if(detail instanceof JsonOpportunityDetail){
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.opportunity_detail));
		}
		else if(detail instanceof JsonAccountDetail){
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.account_detail));
		}
		else if(detail instanceof JsonLeadDetail){
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.lead_detail));
		}
		else if (detail instanceof JsonProductDetail) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.product_detail));
		}
		//订单详情
		else if (detail instanceof JsonOrderDetail) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.order_detail));
		}
		//营销活动更新记录详情
		else if (detail instanceof JsonMarketDetails) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.market_update_details));
		}
		final View.OnClickListener removeProductListener = new RemoveProductListener(this);
		final View.OnClickListener showEditOpportunity = new OpenModifyPageClickListener(this);

		// The bottom dialog gets at most one button, chosen by the first matching entity type.
		// Edit entries are blue and open the modify page.
		final IosBottomDialog buttons = (IosBottomDialog) this.findViewById(R.id.ios_bottom_dialog);
		if (entityObject instanceof JsonAccount && JsonMenuItem.canModify("account", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});

		} else if (entityObject instanceof JsonContact && JsonMenuItem.canModify("contact", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});
		} else if (entityObject instanceof JsonOpportunity && JsonMenuItem.canModify("opportunity", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});
		} else if (entityObject instanceof JsonLead && JsonMenuItem.canModify("lead", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});
		}
		else if (entityObject instanceof JsonMarket && JsonMenuItem.canModify("campaign", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});
		}
		else if (entityObject instanceof JsonProduct) {
			// Products get a red remove-from-opportunity button with no permission check. The more
			// button is shown only when opportunityProductId > 0, meaning the product sits on an
			// opportunity.
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.remove_product_from_opp)},
					new int[] { Color.parseColor("#FFFB3515") },
					new View.OnClickListener[] { removeProductListener});
			if(((JsonProductDetail)detail).opportunityProductId>0){
				moreButton.setVisibility(View.VISIBLE);
			}
			else{
				moreButton.setVisibility(View.GONE);
			}

		}
		else if (entityObject instanceof JsonOrder  && JsonMenuItem.canModify("order", detail)) {
			buttons.setButtons(
					new String[] { LabelUtils.getTemplateString(this, R.string.edit)},
					new int[] { Color.parseColor("#FF2898E0") },
					new View.OnClickListener[] { showEditOpportunity});
		}
		// The same listener is attached whatever the entity type, but the button is only visible
		// in the linked-product case above.
		final View.OnClickListener showBottomDialog = new ShowBottomDialogListener(this);
		moreButton.setOnClickListener(showBottomDialog);

	}
	//删除或释放实体请求
	public void releaseOrDelete(long entityId, String operateName, String operateType) { 
		// Account details are the only branch that uses the entityId parameter. When
		// JsonMenuPermission.highSea() is not 1 it deletes through accountIds. When it is 1 it
		// releases through accountId and adds content and target only when they are non-empty.
		// Contact, opportunity and lead use entityObject.id instead. Any other detail type sends
		// nothing.
		if (detail instanceof JsonAccountDetail) {
			Url url = null;

			if (JsonMenuPermission.highSea() != 1) {

				url = new Url("/mobile/account/delete.action");
				url.putLong("accountIds", entityId);
			} else {

				url = new Url("/mobile/account/release.action");
				url.putLong("accountId", entityId);
				if (!TextUtils.isEmpty(operateName))
					url.put("content", operateName);
				if (!TextUtils.isEmpty(operateType))
					url.put("target", operateType);

			}
			Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class),
					UserPrefs.loadUser().getSession(), 1);
			// Every action request in this class attaches a new, empty MultipartEntity before it
			// is wrapped in a task.
			request.multipartEntity = new MultipartEntity();
			IpcResultTask task = new IpcResultTask(request);

			// The account callback also receives entityId, so it knows which account was deleted
			// or released.
			AddAccountResultCallback callback = new AddAccountResultCallback(
					this, this, entityId);
			startAsync(R.string.dealing, task, callback);

		}

		else if (detail instanceof JsonContactDetail) {
			// Contact, opportunity and lead deletes differ only in endpoint, id parameter name and
			// callback class. Each passes a single id.
			Url url = new Url("/mobile/contact/delete.action");
			url.putLong("contactIds", entityObject.id);

			Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class),
					UserPrefs.loadUser().getSession(), 1);
			request.multipartEntity = new MultipartEntity();
			IpcResultTask task = new IpcResultTask(request);
			RefreshOnSuccessCallback callback = new RefreshOnSuccessCallback(
					this, this);
			startAsync(R.string.dealing, task, callback);
		} else if (detail instanceof JsonOpportunityDetail) {
			Url url = new Url("/mobile/opportunity/delete.action");
			url.putLong("opportunityIds", entityObject.id);

			Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class),
					UserPrefs.loadUser().getSession(), 0);
			request.multipartEntity = new MultipartEntity();
			IpcResultTask task = new IpcResultTask(request);
			ReloadOnSuccessCallback callback = new ReloadOnSuccessCallback(
					this, this);
			startAsync(R.string.dealing, task, callback);
		} else if (detail instanceof JsonLeadDetail) {
			Url url = new Url("/mobile/lead/delete.action");
			url.putLong("leadIds", entityObject.id);

			Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class),
					UserPrefs.loadUser().getSession(), 0);
			request.multipartEntity = new MultipartEntity();
			IpcResultTask task = new IpcResultTask(request);
			ActionResultCallback callback = new ActionResultCallback(this, this);
			startAsync(R.string.dealing, task, callback);
		}

	}

	public void removeProductFromOpp(long entityId) {
			// The id is sent as opportunityProductIds. The product branch of initViews checks that
			// opportunityProductId is greater than 0 before it shows the more button.
			Url url = new Url("/mobile/opportunity/remove-product.action");
			url.putLong("opportunityProductIds", entityId);
			Request request = new Request(url, new ResponseHandler(
						JsonActionResult.class),
					UserPrefs.loadUser().getSession(), 0);
			request.multipartEntity = new MultipartEntity();
			IpcResultTask task = new IpcResultTask(request);
			ActionSuccessCallback callback = new ActionSuccessCallback(this, this);
			startAsync(R.string.dealing, task, callback);

	}
	/**
	 * Marks the element deleted and returns it with RESULT_OK, so the caller gets the same object
	 * back flagged for removal.
	 */
	public void finishWithDeletedObject() {
		Intent intent = new Intent();
		entityObject.deleted = true;
		intent.putExtra("object", entityObject);
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	//跳转至编辑页面
	protected void openModifyPage() {
		// Opens ModifyAccount with request code 33. The id always travels under the
		// "opportunityId" key, whatever the entity type. The case 33 branch of onActivityResult
		// consumes the returned detail.
		Intent intent = new Intent();
		intent.setClass(this, ModifyAccount.class);
		intent.putExtra("entity_detail", detail);
		intent.putExtra("roles", rolesFlag);
		intent.putExtra("oppContactId", oppContactId);
		intent.putExtra("opportunityId", entityObject.id);
		startActivityForResult(intent, 33);
	}
	//详情页面内容添加
	private void addItemRow(JsonItemValue jsonItemValue) {
		// Builds the view for one item and relies on being called in item order. A header item
		// (TYPE_EIGHT) closes the current section and opens a new one; any other item goes through
		// the visibility filter and then a per-type branch that places a row in sectionLayout.
		if (jsonItemValue.getItemTypeEntry() == EntityHelper.TYPE_EIGHT) {
			// The role row is added to the section that is about to be closed, because
			// sectionLayout still points at it here. It needs a contact detail, the roles flag,
			// the showRoles flag and an existing section.
			if (detail instanceof JsonContactDetail && rolesFlag
					&& showRoles && currentItemLayout != null
					&& sectionLayout != null) {
				showRoles = false;
				LinearLayout rolesLayout = (LinearLayout) View.inflate(
						this, R.layout.item_info1, null);
				((TextView) rolesLayout.findViewById(R.id.info_key))
						.setText(LabelUtils.getTemplateString(this,
								R.string.role));
				String roleName = null;
				// roleName keeps the last role whose numeric value equals detail.roleId, or stays
				// null if none matches. Removing and re-adding the row on each pass leaves exactly
				// one copy at the end of the section. For example, with three roles and a match at
				// index 1, the final text is the name at index 1.
				for (int i = 0; i < ((JsonContactDetail) detail).jsonContactRoles
						.size(); i++) {
					if (detail.roleId == Long
							.valueOf(((JsonContactDetail) detail).jsonContactRoles
									.get(i).getValue()).longValue()) {
						roleName = ((JsonContactDetail) detail).jsonContactRoles
								.get(i).getName();
					}
					((TextView) rolesLayout.findViewById(R.id.info_value))
							.setText(roleName);
					sectionLayout.removeView(rolesLayout);
					sectionLayout.addView(rolesLayout);
				}
			}
			// The previous section is empty, so it is hidden and its header is dropped. The hidden
			// section layout stays in the container, which keeps the index arithmetic below valid.
			if (currentItemValue != null && sectionLayout != null
					&& sectionLayout.getChildCount() == 0) {
				sectionLayout.setVisibility(View.GONE);
				infoContainer.removeView(currentItemLayout);
			}
			 currentItemLayout = (LinearLayout) View.inflate(this,
					R.layout.item_account_textview, null);
			currentItemValue = (TextView) currentItemLayout
					.findViewById(R.id.account_text);
			// A header with an empty name is still added, but it is hidden.
			if (TextUtils.isEmpty(jsonItemValue.getItemName())) {
				currentItemLayout.setVisibility(View.GONE);
			} else {
				currentItemValue.setText(jsonItemValue.getItemName());
				currentItemLayout.setVisibility(View.VISIBLE);
			}
			
			infoContainer.addView(currentItemLayout);
			
			// Only the first child of the container loses its top divider, so the first visible
			// block has no line above it.
			if(infoContainer.getChildCount()>0){
				View topLine=infoContainer.getChildAt(0).findViewById(R.id.top_line);
				if(topLine!=null){
					topLine.setVisibility(View.GONE);
				}
			}
			
			// After the header is appended, the child at count - 2 is the previous section, which
			// is never removed. Its last row's bottom divider is hidden so that divider does not
			// run into the new header. When the container has only one child there is no previous
			// section.
			if(infoContainer.getChildCount()!=1){
				LinearLayout linearLayout = (LinearLayout) infoContainer.getChildAt(infoContainer.getChildCount() - 2);
				if(linearLayout!=null){
					if (linearLayout.getChildAt(linearLayout.getChildCount() - 1)!=null)
						linearLayout.getChildAt(linearLayout.getChildCount() - 1).findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}
			}
			// For opportunities the team rows go at the end of the first section. sectionLayout is
			// null at the first header, so the condition first holds at the second header. If the
			// detail has only one header item, these rows are never added.
			if (detail instanceof JsonOpportunityDetail
					&& sectionLayout != null
					&& !ownerMembersAdded)
			{
				ownerMembersAdded = true;
				// 先添加一条跟联系人文案一样的布局内容..
				LinearLayout addCurrentContait = (LinearLayout) View
						.inflate(this, R.layout.item_info1, null);
				((TextView) addCurrentContait.findViewById(R.id.info_key))
						.setText(jsonItemValue.getItemName());
				LayoutUsers users = (LayoutUsers) addCurrentContait
						.findViewById(R.id.users);
				users.setVisibility(View.GONE);

				// 团队成员数据-
				LinearLayout layout = (LinearLayout) View.inflate(this,
						R.layout.item_info1, null);
				((TextView) layout.findViewById(R.id.info_value))
						.setVisibility(View.GONE);
				((TextView) layout.findViewById(R.id.info_key))
						.setText(LabelUtils.getTemplateString(this,
								R.string.owner_members));

				LayoutUsers users2 = (LayoutUsers) layout
						.findViewById(R.id.users);
				users2.setVisibility(View.VISIBLE);
				users2.populateGrid(detail.ownerMembers, adapter);
				if (detail.ownerMembers.isEmpty()) {
					((TextView) layout.findViewById(R.id.info_value))
							.setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.info_value))
							.setHint(LabelUtils.getTemplateString(this,
									R.string.no_content));
				}
				
				// Appending at the current child count puts the row last, and the previous last
				// row's bottom divider is turned back on to separate the two.
				int index = sectionLayout.getChildCount();
				View view = sectionLayout.getChildAt(sectionLayout.getChildCount() - 1);
				if (view!=null){
					View bottomView = view.findViewById(R.id.bottom_line);
					if (bottomView != null) {
						bottomView.setVisibility(View.VISIBLE);
					}
				}
				sectionLayout.addView(layout, index);
				layout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				View bottom = layout.findViewById(R.id.bottom_line);
				if(bottom!= null){
					bottom.setVisibility(View.GONE);
				}
			}
			// 相关成员
			if (detail instanceof JsonOpportunityDetail
					&& sectionLayout != null
					&& !relatedMembersAdded)
			{
				// The related-members row follows the owner-members row in the same section,
				// guarded by its own flag.
				relatedMembersAdded = true;
				// 先添加一条跟联系人文案一样的布局内容..
				LinearLayout addCurrentContait = (LinearLayout) View
						.inflate(this, R.layout.item_info1, null);
				((TextView) addCurrentContait.findViewById(R.id.info_key))
						.setText(jsonItemValue.getItemName());
				LayoutUsers users = (LayoutUsers) addCurrentContait
						.findViewById(R.id.users);
				users.setVisibility(View.GONE);

				// 团队成员数据-
				LinearLayout layout = (LinearLayout) View.inflate(this,
						R.layout.item_info1, null);
				((TextView) layout.findViewById(R.id.info_value))
						.setVisibility(View.GONE);
				((TextView) layout.findViewById(R.id.info_key))
						.setText(LabelUtils.getTemplateString(this,
								R.string.relate_members));

				LayoutUsers users2 = (LayoutUsers) layout
						.findViewById(R.id.users);
				users2.setVisibility(View.VISIBLE);
				users2.populateGrid(detail.members, adapter);
				if (detail.members.isEmpty()) {
					((TextView) layout.findViewById(R.id.info_value))
							.setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.info_value))
							.setHint(LabelUtils.getTemplateString(this,
									R.string.no_content));
				}
				
				int index = sectionLayout.getChildCount();
				View view = sectionLayout.getChildAt(sectionLayout.getChildCount() - 1);
				if (view!=null){
					View bottomView = view.findViewById(R.id.bottom_line);
					if (bottomView != null) {
						bottomView.setVisibility(View.VISIBLE);
					}
				}
				sectionLayout.addView(layout, index);
				View bottom = layout.findViewById(R.id.bottom_line);
				if(bottom!= null){
					bottom.setVisibility(View.GONE);
				}
			}

			// The new section is created only after the team rows are attached to the old one, so
			// the items that follow land in the new section.
			sectionLayout = new LinearLayout(this);
			sectionLayout.setOrientation(LinearLayout.VERTICAL);
			infoContainer.addView(sectionLayout);
		} else if ((!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(
				jsonItemValue.getEntryPropertyName())
				&& !ItemValueFormatter.isSystemField(jsonItemValue
						.getEntryPropertyName())
				&& !"account.recentActivityRecordTime".equals(jsonItemValue
						.getEntryPropertyName())
				// 只读及系统字段不显示，以下字段除外
				|| "opportunity.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "account.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "contact.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "campaign.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "account.highSeaId".equals(jsonItemValue.getEntryPropertyName())
				|| "account.highSeaStatus".equals(jsonItemValue.getEntryPropertyName())
				|| "account.expireTime".equals(jsonItemValue.getEntryPropertyName())
				|| "account.claimTime".equals(jsonItemValue.getEntryPropertyName())
				|| "contact.recentActivityRecordTime".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.claimTime".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.expireTime".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.highSeaStatus".equals(jsonItemValue.getEntryPropertyName())
				|| "opportunity.winRate".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.campaignId".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "order.ownerId".equals(jsonItemValue.getEntryPropertyName())
				|| "order.status".equals(jsonItemValue.getEntryPropertyName())
				|| "order.amount".equals(jsonItemValue.getEntryPropertyName())
				|| "order.balance".equals(jsonItemValue.getEntryPropertyName())
				|| "order.payments".equals(jsonItemValue.getEntryPropertyName())
				|| "campaign.actualRevenue".equals(jsonItemValue.getEntryPropertyName())
				|| "campaign.recentActivityRecordTime".equals(jsonItemValue.getEntryPropertyName())
				|| "order.cancelReason".equals(jsonItemValue.getEntryPropertyName())
				|| "order.createdBy".equals(jsonItemValue.getEntryPropertyName())
				|| "lead.recentActivityRecordTime".equals(jsonItemValue.getEntryPropertyName())
				|| "account.entityType".equals(jsonItemValue.getEntryPropertyName())
				|| "order.po".equals(jsonItemValue.getEntryPropertyName())
				|| "order.orderId".equals(jsonItemValue.getEntryPropertyName())
				|| "order.ro".equals(jsonItemValue.getEntryPropertyName())
				|| "order.entityType".equals(jsonItemValue.getEntryPropertyName())
				|| "order.salesReturnFlg".equals(jsonItemValue.getEntryPropertyName())
				|| "opportunity.entityType".equals(jsonItemValue.getEntryPropertyName())
				|| "expenseAccount.status".equals(jsonItemValue.getEntryPropertyName())
				|| "expenseAccount.createdBy".equals(jsonItemValue.getEntryPropertyName())
				|| "expenseAccount.money".equals(jsonItemValue.getEntryPropertyName()))
				&& (!(detail instanceof JsonOrderDetail) || ((JsonOrderDetail) detail).isOrder
						|| !"order.po".equals(jsonItemValue.getEntryPropertyName()))) {
			// Reached only for items that pass the filter above. Non-system fields are kept,
			// except account.recentActivityRecordTime, and so are the listed read-only or system
			// properties. order.po is dropped when an order detail is not an order (isOrder
			// false). bindItemClick runs before the value text is set, so any value it rewrites is
			// what gets displayed.
			LinearLayout layout = (LinearLayout) View.inflate(this,
					R.layout.item_info1, null);
			bindItemClick(jsonItemValue, layout);
			if (detail instanceof JsonAccountDetail) {
				((TextView) layout.findViewById(R.id.info_key))
						.setText(jsonItemValue.getItemName());
				LayoutUsers users = (LayoutUsers) layout
						.findViewById(R.id.users);
				users.setVisibility(View.GONE);

				// For account details, only four kinds of item get a row at all: entityType,
				// account.level, parentAccountId, and items with a non-empty value or a
				// quickCreateFlg above 0. Other empty optional fields produce nothing.
				if ("account.entityType".equals(jsonItemValue.getEntryPropertyName())) {
					// The type row goes at index 0 only when a type name exists and type_show is
					// not 1. The method returns either way, so the type item never reaches the
					// generic path.
					if (((JsonAccountDetail) detail).type_name != null && detail.type_show !=1) {
						((TextView) layout.findViewById(R.id.info_value))
								.setText(((JsonAccountDetail) detail).type_name);
						sectionLayout.addView(layout, 0);
					}
					
					return;
				} 
				else if ("account.level".equals(jsonItemValue
						.getEntryPropertyName())
						|| !TextUtils.isEmpty(jsonItemValue
								.getItemValue())
								|| jsonItemValue.getQuickCreateFlg() > 0
								|| ("account.parentAccountId".equals(jsonItemValue.getEntryPropertyName()))) {
					
					((TextView) layout.findViewById(R.id.info_value))
							.setText(ItemValueFormatter
									.formatItemValue(jsonItemValue));
					if ("account.entityType".equals(jsonItemValue
							.getEntryPropertyName())) {
						if (((JsonAccountDetail) detail).type_name != null) {
							((TextView) layout
									.findViewById(R.id.info_value))
									.setSingleLine(false);
							((TextView) layout
									.findViewById(R.id.info_value))
									.setText(((JsonAccountDetail) detail).type_name);
							
							if(sectionLayout.getChildCount()>0)
								sectionLayout.addView(layout, 1);
							else
								sectionLayout.addView(layout, 0);
						} else {
							((TextView) layout
									.findViewById(R.id.info_value))
									.setSingleLine(false);
							((TextView) layout
									.findViewById(R.id.info_value))
									.setText(LabelUtils
											.getLabelFromApp(R.string.no_set_type));
						}
					} else {
						// Account system fields of type 99 get special handling. The account name
						// is placed at index 1 (after the type row, if there is one) or at index 0
						// in an empty section, and then the method returns.
						if (jsonItemValue.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE) {
							//系统字段ID名称
							if(jsonItemValue.getEntryPropertyName().equals("account.accountName")){
								String itemValue = ItemValueFormatter
										.formatItemValue(jsonItemValue);
								((TextView) layout
										.findViewById(R.id.info_value))
										.setSingleLine(false);
								((TextView) layout
										.findViewById(R.id.info_value))
										.setText(itemValue);
								
								if(sectionLayout.getChildCount()>0)
									sectionLayout.addView(layout, 1);
								else
									sectionLayout.addView(layout, 0);
								return;
							}else{
								// An owner item adds three rows in order and then returns: the
								// owner avatar, the owner-members grid and the related-members
								// grid. An empty member list shows the no-content hint instead of
								// a grid.
								if (jsonItemValue.getOwner() != null) {
									((TextView) layout
											.findViewById(R.id.info_value))
											.setVisibility(View.GONE);
									ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
									memberList.add(jsonItemValue.getOwner());
									LayoutUsers layoutUsers = (LayoutUsers) layout
											.findViewById(R.id.users);
									layoutUsers.setVisibility(View.VISIBLE);
									layoutUsers.populateGrid(memberList, adapter);
			
									sectionLayout.addView(layout);
									//负责人添加
			
									LinearLayout addCurrentContaitLayout = (LinearLayout) View
											.inflate(this, R.layout.item_info1, null);
									addCurrentContaitLayout
											.findViewById(R.id.info_value)
											.setVisibility(View.GONE);
									((TextView) addCurrentContaitLayout
											.findViewById(R.id.info_key))
											.setText(LabelUtils.getTemplateString(this,
													R.string.owner_members));
									// 团队成员
									LayoutUsers users2 = (LayoutUsers) addCurrentContaitLayout
											.findViewById(R.id.users);
									users2.setVisibility(View.VISIBLE);
									users2.populateGrid(detail.ownerMembers, adapter);
									if (detail.ownerMembers.isEmpty()) {
										((TextView) addCurrentContaitLayout
												.findViewById(R.id.info_value))
												.setVisibility(View.VISIBLE);
										((TextView) addCurrentContaitLayout
												.findViewById(R.id.info_value))
												.setHint(LabelUtils.getTemplateString(
														this, R.string.no_content));
									}
									sectionLayout.addView(addCurrentContaitLayout,
											sectionLayout.getChildCount());
			
									// 相关成员添加
									LinearLayout contactLayout = (LinearLayout) View
											.inflate(this, R.layout.item_info1, null);
									contactLayout.findViewById(R.id.info_value).setVisibility(
											View.GONE);
									((TextView) contactLayout.findViewById(R.id.info_key))
											.setText(LabelUtils.getTemplateString(this,
													R.string.relate_members));
									LayoutUsers contactUsers = (LayoutUsers) contactLayout
											.findViewById(R.id.users);
									contactUsers.setVisibility(View.VISIBLE);
									contactUsers.populateGrid(detail.members, adapter);
									if (detail.members.isEmpty()) {
										((TextView) contactLayout.findViewById(R.id.info_value))
												.setVisibility(View.VISIBLE);
										((TextView) contactLayout.findViewById(R.id.info_value))
												.setHint(LabelUtils.getTemplateString(this,
														R.string.no_content));
									}
									sectionLayout.addView(contactLayout,
											sectionLayout.getChildCount());
									return;
								}
							}
						}
						// The parent account row shows the parent's name. If sum_relation is "0"
						// and there is no parent name, the row is dropped completely, because
						// addView runs only in the else branch.
						if ("account.parentAccountId".equals(jsonItemValue.getEntryPropertyName())) {
							JsonIdName parent = ((JsonAccountDetail)detail).parent;
							if (parent != null) {
								((TextView) layout.findViewById(R.id.info_value)).setText(
										parent.name);
							}
							LinearLayout relationTextView = (LinearLayout) layout
									.findViewById(R.id.show_account_tree);
							if ("0".equals(((JsonAccountDetail) detail).sum_relation) &&
									(parent == null || StringUtils.isEmpty(parent.name))) {
								relationTextView.setVisibility(View.GONE);
							}
							else {
								relationTextView.setVisibility(View.VISIBLE);
								relationTextView.setOnClickListener(new ContactRelationClickListener(this));
								// The whole row opens the parent account only when the parent is
								// marked selected; the tree link is wired separately above.
								if (parent != null && parent.selected) {
									layout.setOnClickListener(new AccountParentClickListener(this));
								}
								sectionLayout.addView(layout);
							}
						}
						else {
							applyItemStyle(layout, jsonItemValue);
							sectionLayout.addView(layout);
							// The row is added and then removed again when its value is empty and
							// it is not required, quick-create or a header. account.level is kept
							// even when empty. For example, an empty value with mustEnterFlg 0 and
							// quickCreateFlg 0 ends up with no row, while mustEnterFlg 1 keeps an
							// empty row.
							if (layout != null && !"account.level".equals(jsonItemValue
									.getEntryPropertyName()) && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
									&& jsonItemValue.getQuickCreateFlg() != 1
									&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
								sectionLayout.removeView(layout);
							}
						}
					}
				}
			}
			else if (detail instanceof JsonContactDetail)
			{
				((TextView) layout.findViewById(R.id.info_key))
				.setText(jsonItemValue.getItemName());
				((TextView) layout.findViewById(R.id.info_value))
					.setText(ItemValueFormatter
						.formatItemValue(jsonItemValue));
				// The value is a JSON object whose id and name feed a JsonAccount; jsonString is
				// rebuilt from just those two fields. A missing id reads as 0 from optLong. The
				// row goes at index 1 (or 0) and is added only inside the try, so a JSONException
				// leaves the item without a row.
				if ("contact.accountId".equals(jsonItemValue.getEntryPropertyName())) 
				{
					try {
						JsonContact contact=new JsonContact();
						JSONObject obj=NBSJSONObjectInstrumentation.init(jsonItemValue.getItemValue());
						contact.accountName = obj.optString("name");
						Long accountId = obj.optLong("id");
						JsonAccount accountData = new JsonAccount();
						accountData.name = contact.accountName;
						accountData.id = accountId;
						JSONObject o = new JSONObject();

							o.put("id", accountData.id);
							o.put("name", accountData.name);
							
							accountData.jsonString = NBSJSONObjectInstrumentation.toString(o);
						layout.findViewById(R.id.info_arrow).setVisibility(
								View.VISIBLE);
						layout.setOnClickListener(new AccountDetailOpenListener(this,
								accountData));
						((TextView) layout.findViewById(R.id.info_value))
						.setText(contact.accountName);
						if(sectionLayout.getChildCount()>0)
							sectionLayout.addView(layout, 1);
						else
							sectionLayout.addView(layout, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else 
				{
					// The value is read as epoch milliseconds. Long.parseLong throws
					// NumberFormatException if the text is not numeric.
					if ("contact.recentActivityRecordTime"
							.equalsIgnoreCase(jsonItemValue.getEntryPropertyName()) && !TextUtils.isEmpty(jsonItemValue.getItemValue()))
						((TextView) layout.findViewById(R.id.info_value)).setText(DateFormatUtils.formatTimeWithKey(Long.parseLong(jsonItemValue.getItemValue()), "hhmm"));
					// The birthday is also epoch milliseconds, formatted as yyyy-MM-dd in the
					// device's default time zone. An empty value keeps the formatted text set
					// earlier.
					if ("contact.birthday".equalsIgnoreCase(jsonItemValue.getEntryPropertyName())){
						Calendar calendar = Calendar.getInstance();
						if(!TextUtils.isEmpty(jsonItemValue.getItemValue())){
							calendar.setTimeInMillis(Long.parseLong(jsonItemValue.getItemValue()));
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							((TextView) layout.findViewById(R.id.info_value)).setText(dateFormat.format(calendar.getTime()));
						}
					}
					else if (jsonItemValue.getOwner() != null)
					{
						// The owner row is always added. The two team rows follow only when
						// detail.canUpdateMember is true. The return skips the generic empty-value
						// removal.
						LayoutUsers users = (LayoutUsers) layout
								.findViewById(R.id.users);
						users.setVisibility(View.GONE);
						((TextView) layout
								.findViewById(R.id.info_value))
								.setVisibility(View.GONE);
						ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
						memberList.add(jsonItemValue.getOwner());
						LayoutUsers layoutUsers = (LayoutUsers) layout
								.findViewById(R.id.users);
						layoutUsers.setVisibility(View.VISIBLE);
						layoutUsers.populateGrid(memberList, adapter);

						sectionLayout.addView(layout);
						//负责人添加
						if(detail.canUpdateMember){
						LinearLayout addCurrentContait = (LinearLayout) View
								.inflate(this, R.layout.item_info1, null);
						addCurrentContait.findViewById(R.id.info_value)
								.setVisibility(View.GONE);
						((TextView) addCurrentContait.findViewById(R.id.info_key))
								.setText(LabelUtils.getTemplateString(this,
										R.string.owner_members));
						// 团队成员
						LayoutUsers users2 = (LayoutUsers) addCurrentContait
								.findViewById(R.id.users);
						users2.setVisibility(View.VISIBLE);
						users2.populateGrid(detail.ownerMembers, adapter);
						if (detail.ownerMembers.isEmpty()) {
							((TextView) addCurrentContait.findViewById(R.id.info_value))
									.setVisibility(View.VISIBLE);
							((TextView) addCurrentContait.findViewById(R.id.info_value))
									.setHint(LabelUtils.getTemplateString(this,
											R.string.no_content));
						}
						sectionLayout.addView(addCurrentContait,
								sectionLayout.getChildCount());

						//相关成员添加
						LinearLayout relatedLayout = (LinearLayout) View.inflate(this,
								R.layout.item_info1, null);
						relatedLayout.findViewById(R.id.info_value).setVisibility(
								View.GONE);
						((TextView) relatedLayout.findViewById(R.id.info_key))
								.setText(LabelUtils.getTemplateString(this,
										R.string.relate_members));
						LayoutUsers contactUsers = (LayoutUsers) relatedLayout.findViewById(R.id.users);
						contactUsers.setVisibility(View.VISIBLE);
						contactUsers.populateGrid(detail.members, adapter);
						if (detail.members.isEmpty()) {
							((TextView) relatedLayout.findViewById(R.id.info_value))
									.setVisibility(View.VISIBLE);
							((TextView) relatedLayout.findViewById(R.id.info_value))
									.setHint(LabelUtils.getTemplateString(this,
											R.string.no_content));
						}
						sectionLayout.addView(relatedLayout, sectionLayout.getChildCount());
						}
						return;
					}
					// Generic contact rows use the same add-then-remove rule for empty optional
					// values.
					sectionLayout.addView(layout);
					if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
							&& jsonItemValue.getQuickCreateFlg() != 1
							&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
						sectionLayout.removeView(layout);
					}
				}
			}
			else if (detail instanceof JsonOpportunityDetail)
			{
				((TextView) layout.findViewById(R.id.info_key))
				.setText(jsonItemValue.getItemName());
				((TextView) layout.findViewById(R.id.info_value))
					.setText(ItemValueFormatter
						.formatItemValue(jsonItemValue));
				// The users grid is hidden by default. Only the owner branch below turns it back
				// on.
				LayoutUsers users = (LayoutUsers) layout
						.findViewById(R.id.users);
				users.setVisibility(View.GONE);
				// The opportunity type uses oppor_type_name at index 0 unless type_show is 1. The
				// item never falls through to the generic path.
				if ("opportunity.entityType".equals(jsonItemValue.getEntryPropertyName())) {
					if (((JsonOpportunityDetail) detail).type_show != 1) {
						((TextView) layout.findViewById(R.id.info_value))
								.setText(((JsonOpportunityDetail) detail).oppor_type_name);
						sectionLayout.addView(layout, 0);
					}
					return;
				} else if ("opportunity.ownerId".equals(jsonItemValue.getEntryPropertyName())
						&& jsonItemValue.getOwner() != null) {
					((TextView) layout
							.findViewById(R.id.info_value))
							.setVisibility(View.GONE);
					// Only the owner avatar is added here. The opportunity team rows are inserted
					// when the next header item is processed.
					ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
					memberList.add(jsonItemValue.getOwner());
					LayoutUsers layoutUsers = (LayoutUsers) layout
							.findViewById(R.id.users);
					layoutUsers.setVisibility(View.VISIBLE);
					layoutUsers.populateGrid(memberList, adapter);
					sectionLayout.addView(layout);
				} else if (jsonItemValue.getEntryPropertyName().equals("opportunity.businessTypeId") || 
						jsonItemValue.getEntryPropertyName().equals("opportunity.sourceId"))
				{
						((TextView) layout.findViewById(R.id.info_value)).setText(ItemValueFormatter.findSelectItemName(jsonItemValue));
						// Business type and source show the name of the selected option rather
						// than the raw stored value.
						sectionLayout.addView(layout);
						
				}
				else if (jsonItemValue.getEntryPropertyName().equals("opportunity.saleStageId") && detail instanceof JsonOpportunityDetail && JsonMenuPermission.process()==1)
				{
					
					((TextView) layout.findViewById(R.id.info_value)).setText(((JsonOpportunityDetail) detail).getStageText(this,false));
					// This branch is taken only when JsonMenuPermission.process() is 1. Otherwise
					// the sale stage goes through the generic path with its formatted value.
					sectionLayout.addView(layout);
				}
				else if (jsonItemValue.getEntryPropertyName().equals("opportunity.reason")) 
				{
					// The value is matched against nameValues. With no match, the text keeps the
					// formatItemValue result set above.
					for (int i = 0; i < ((JsonOpportunityDetail) detail).nameValues.size(); i++) {
							if (jsonItemValue.getItemValue() != null && jsonItemValue.getItemValue().equals(((JsonOpportunityDetail) detail).nameValues.get(i).getValue())) {
								((TextView) layout.findViewById(R.id.info_value)).setText(((JsonOpportunityDetail) detail).nameValues.get(i).getName());
							}
						}
					sectionLayout.addView(layout);
				}
				else if (jsonItemValue.getEntryPropertyName().equals("opportunity.winRate")) 
				{
						// The raw value is joined with the percent label, so a value of 30 shows
						// as 30 followed by that label.
						String addrate = jsonItemValue.getItemValue() + LabelUtils.getTemplateString(this, R.string.percent);
						((TextView) layout.findViewById(R.id.info_value)).setText(addrate);
						sectionLayout.addView(layout);
				}
				else if ("opportunity.commitmentFlg".equals(jsonItemValue
						.getEntryPropertyName()))
				{

					((TextView) layout.findViewById(R.id.info_value))
							.setText("1".equals(jsonItemValue
									.getItemValue()) ? LabelUtils
									.getTemplateString(this,
											R.string.order_yes)
									: LabelUtils.getTemplateString(
											this, R.string.order_no));
					// "1" shows the yes label. Any other value, including an empty one, shows no.
					sectionLayout.addView(layout);
				}
				else if ("opportunity.opportunityName".equals(jsonItemValue.getEntryPropertyName())) 
				{
					((TextView) layout.findViewById(R.id.info_value)).setText(ItemValueFormatter
							.formatItemValue(jsonItemValue));
					
					// The opportunity name goes after the first row of the section (usually the
					// type row), or first in an empty section.
					if(sectionLayout.getChildCount()>0)
						sectionLayout.addView(layout, 1);
					else
						sectionLayout.addView(layout, 0);
				}
				else if ("opportunity.accountId".equals(jsonItemValue.getEntryPropertyName())) {
					String itemValue = jsonItemValue.getItemValue();
					try {
						JSONObject jsonObject = NBSJSONObjectInstrumentation.init(itemValue);
						String name = jsonObject.optString("name");
						Long id = jsonObject.optLong("id");
						((TextView) layout.findViewById(R.id.info_value)).setText(name);
						JsonAccount accountData = new JsonAccount();
						accountData.name = name;
						accountData.id = id;
						JSONObject o = new JSONObject();

						o.put("id", accountData.id);
						o.put("name", accountData.name);
						accountData.jsonString = NBSJSONObjectInstrumentation.toString(o);
						layout.findViewById(R.id.info_arrow).setVisibility(
								View.VISIBLE);
						layout.setOnClickListener(new AccountOpenListener(this,
								accountData));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(sectionLayout.getChildCount()>1)
						sectionLayout.addView(layout, 2);
					else if(sectionLayout.getChildCount()>0)
						sectionLayout.addView(layout, 1);
					else
						sectionLayout.addView(layout);
				}
				else if ("opportunity.money".equals(jsonItemValue.getEntryPropertyName())) 
				{
					((TextView) layout.findViewById(R.id.info_key))
							.setText(jsonItemValue.getItemName() +"(" +JsonMenuPermission.currencyUnit()+")");
					((TextView) layout.findViewById(R.id.info_value))
							.setText(ItemValueFormatter.formatGroupedDefault(jsonItemValue.getItemValue()));
					// The money label gets the currency unit in parentheses, and the value is
					// formatted with digit grouping.
					sectionLayout.addView(layout);
				}
				else {
					// Opportunity fields not handled above use the generic add-then-remove rule
					// for empty optional values.
					sectionLayout.addView(layout);
					if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
							&& jsonItemValue.getQuickCreateFlg() != 1
							&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
						sectionLayout.removeView(layout);
					}
				}
			}
			else if (detail instanceof JsonLeadDetail) {
				((TextView) layout.findViewById(R.id.info_key))
						.setText(jsonItemValue.getItemName());
				((TextView) layout.findViewById(R.id.info_value))
						.setText(ItemValueFormatter
								.formatItemValue(jsonItemValue));
				// The lead branch hides the users grid first, so only the owner case shows
				// avatars.
				LayoutUsers users = (LayoutUsers) layout
						.findViewById(R.id.users);
				users.setVisibility(View.GONE);
				
				
				// The campaign row shows an arrow and opens the campaign. The id field must parse
				// as a long. On a JSONException, control falls through to the generic add below,
				// which shows the formatted value without a click handler.
				if ("lead.campaignId"
						.equals(jsonItemValue.getEntryPropertyName())) {

					((ImageView) layout
							.findViewById(R.id.info_arrow))
							.setVisibility(View.VISIBLE);
					String itemValue = jsonItemValue.getItemValue();
					JsonMarket defaultValue = new JsonMarket();
					try {
						JSONObject obj = NBSJSONObjectInstrumentation.init(itemValue);
						String name = obj.optString("name");				
						defaultValue.id=Long.parseLong(obj.optString("id"));
						defaultValue.name = name;
						JSONObject o = new JSONObject();
						o.put("id", defaultValue.id);
						o.put("name", defaultValue.name);
						defaultValue.jsonString = NBSJSONObjectInstrumentation.toString(o);
						layout.setOnClickListener(new MarketHomeClickListener(this, defaultValue));

						((TextView) layout
								.findViewById(R.id.info_value))
								.setText(defaultValue.name);
						sectionLayout.addView(layout);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if ("lead.recentActivityRecordTime".equalsIgnoreCase(jsonItemValue.getEntryPropertyName())){
					// The value is epoch milliseconds shown with the hhmm format key. Empty values
					// keep the formatted text.
					if (!TextUtils.isEmpty(jsonItemValue.getItemValue())){
						((TextView) layout.findViewById(R.id.info_value)).setText(DateFormatUtils.formatTimeWithKey(Long.parseLong(jsonItemValue.getItemValue()), "hhmm"));
					}
				}
				else if ("lead.ownerId".equalsIgnoreCase(jsonItemValue.getEntryPropertyName()))
				{
							// The lead owner is also copied into detail.owner, so later readers of
							// the detail see this owner. The row returns before the empty-value
							// check.
							layout.findViewById(R.id.info_value).setVisibility(View.GONE);
							ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
							memberList.add(jsonItemValue.getOwner());
							detail.owner = jsonItemValue.getOwner();
							LayoutUsers layoutUsers = (LayoutUsers) layout.findViewById(R.id.users);
							layoutUsers.setVisibility(View.VISIBLE);
							layoutUsers.populateGrid(memberList, adapter);
							sectionLayout.addView(layout);
							return;
				}
				// Lead rows not handled above follow the generic add-then-remove rule.
				applyItemStyle(layout, jsonItemValue);
				sectionLayout.addView(layout);
				if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
						&& jsonItemValue.getQuickCreateFlg() != 1
						&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
					sectionLayout.removeView(layout);
				}
			}
			else if (detail instanceof JsonProductDetail) {
				// The image row is inserted before the first non-header product item that reaches
				// here, and only when urls is not empty. showImages is cleared either way, so it
				// is tried once.
				if (showImages)
				{
					if(!((JsonProductDetail)detail).urls.isEmpty()){
					View productImages = View.inflate(this,
							R.layout.item_info1, null);
					LayoutImages images = (LayoutImages) productImages
							.findViewById(R.id.images);
					View viewImage = productImages
							.findViewById(R.id.users);
					viewImage.setVisibility(View.GONE);
					images.setImages(((JsonProductDetail)detail).urls, adapter);
					((TextView) productImages.findViewById(R.id.info_value))
							.setVisibility(View.GONE);
				((TextView) productImages.findViewById(R.id.info_key))
						.setText(LabelUtils.getTemplateString(this,
								R.string.product_images));
					images.setVisibility(View.VISIBLE);
					sectionLayout.addView(productImages);
					}
					showImages=false;
				}
				
				// An owner item uses its own layout2. The inflated layout, including any click
				// bound to it, is discarded.
				if (jsonItemValue.getOwner() != null) {
					LinearLayout layout2 = (LinearLayout) View.inflate(this,
							R.layout.item_info1, null);
					((TextView) layout2.findViewById(R.id.info_key))
							.setText(jsonItemValue.getItemName());
					LayoutUsers layoutUsers = (LayoutUsers) layout2
							.findViewById(R.id.users);
					ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
					memberList.add(jsonItemValue.getOwner());
					layoutUsers.setVisibility(View.VISIBLE);
					layoutUsers.populateGrid(memberList, adapter);
					((TextView) layout2.findViewById(R.id.info_value))
							.setVisibility(View.GONE);
					sectionLayout.addView(layout2);
				}
				else {
					((TextView) layout.findViewById(R.id.info_key))
							.setText(jsonItemValue.getItemName());
					((TextView) layout.findViewById(R.id.info_value))
							.setText(ItemValueFormatter
									.formatItemValue(jsonItemValue));
					sectionLayout.addView(layout);
					if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
							&& jsonItemValue.getQuickCreateFlg() != 1
							&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
						sectionLayout.removeView(layout);
					}
				}
			}
			else if (detail instanceof JsonMarketDetails) {
				((TextView) layout.findViewById(R.id.info_key))
						.setText(jsonItemValue.getItemName());
				((TextView) layout.findViewById(R.id.info_value))
						.setText(ItemValueFormatter
								.formatItemValue(jsonItemValue));
				// A campaign owner adds the owner, owner-members and related-members rows and
				// returns. Without an owner, the item falls through to the generic add.
				if ("campaign.ownerId".equals(jsonItemValue.getEntryPropertyName())){
					if (jsonItemValue.getOwner() != null) {
						((TextView) layout.findViewById(R.id.info_key))
								.setText(jsonItemValue.getItemName());
						LayoutUsers users = (LayoutUsers) layout
								.findViewById(R.id.users);
						((TextView) layout
								.findViewById(R.id.info_value))
								.setVisibility(View.GONE);
						ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
						memberList.add(jsonItemValue.getOwner());
						LayoutUsers layoutUsers = (LayoutUsers) layout
								.findViewById(R.id.users);
						layoutUsers.setVisibility(View.VISIBLE);
						layoutUsers.populateGrid(memberList, adapter);

						sectionLayout.addView(layout);
					//负责人添加
					LinearLayout addCurrentContait = (LinearLayout) View
							.inflate(this, R.layout.item_info1, null);
					addCurrentContait.findViewById(R.id.info_value)
							.setVisibility(View.GONE);
					((TextView) addCurrentContait.findViewById(R.id.info_key))
							.setText(LabelUtils.getTemplateString(this,
									R.string.owner_members));
					// 团队成员
					LayoutUsers users2 = (LayoutUsers) addCurrentContait
							.findViewById(R.id.users);
					users2.setVisibility(View.VISIBLE);
					users2.populateGrid(detail.ownerMembers, adapter);
					if (detail.ownerMembers.isEmpty()) {
						((TextView) addCurrentContait.findViewById(R.id.info_value))
								.setVisibility(View.VISIBLE);
						((TextView) addCurrentContait.findViewById(R.id.info_value))
								.setHint(LabelUtils.getTemplateString(this,
										R.string.no_content));
					}
					sectionLayout.addView(addCurrentContait,
							sectionLayout.getChildCount());

					//相关成员添加
					LinearLayout contactLayout = (LinearLayout) View.inflate(this,
							R.layout.item_info1, null);
					contactLayout.findViewById(R.id.info_value).setVisibility(
							View.GONE);
					((TextView) contactLayout.findViewById(R.id.info_key))
							.setText(LabelUtils.getTemplateString(this,
									R.string.relate_members));
					LayoutUsers contactUsers = (LayoutUsers) contactLayout
							.findViewById(R.id.users);
					contactUsers.setVisibility(View.VISIBLE);
					contactUsers.populateGrid(detail.members, adapter);
					if (detail.members.isEmpty()) {
						((TextView) contactLayout.findViewById(R.id.info_value))
								.setVisibility(View.VISIBLE);
						((TextView) contactLayout.findViewById(R.id.info_value))
								.setHint(LabelUtils.getTemplateString(this,
										R.string.no_content));
					}
					sectionLayout.addView(contactLayout,
							sectionLayout.getChildCount());
						return;
					}
				}else if ("campaign.recentActivityRecordTime".equalsIgnoreCase(jsonItemValue.getEntryPropertyName()))
				{
					// The value is epoch milliseconds shown with the hhmm format key when present.
					if (!TextUtils.isEmpty(jsonItemValue.getItemValue()))
					((TextView) layout.findViewById(R.id.info_value)).setText(DateFormatUtils.formatTimeWithKey(Long.parseLong(jsonItemValue.getItemValue()), "hhmm"));
				}
				// Campaign rows use the same empty-value removal as the other types.
				sectionLayout.addView(layout);
				if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue()) && jsonItemValue.getMustEnterFlg() != 1
						&& jsonItemValue.getQuickCreateFlg() != 1
						&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
					sectionLayout.removeView(layout);
				}
			}
			else if (detail instanceof JsonOrderDetail) {
				((TextView) layout.findViewById(R.id.info_key)).setText(jsonItemValue.getItemName());
				((TextView) layout.findViewById(R.id.info_value)).setText(ItemValueFormatter
						.formatItemValue(jsonItemValue));

				// The account link on orders uses the same placement rule as on opportunities:
				// index 2, then 1, then append.
				if ("order.accountId".equals(jsonItemValue.getEntryPropertyName())) {
					String itemValue = jsonItemValue.getItemValue();
					try {
						JSONObject jsonObject = NBSJSONObjectInstrumentation.init(itemValue);
						String name = jsonObject.optString("name");
						Long id = jsonObject.optLong("id");
						((TextView) layout.findViewById(R.id.info_value)).setText(name);
						JsonAccount accountData = new JsonAccount();
						accountData.name = name;
						accountData.id = id;
						JSONObject o = new JSONObject();

						o.put("id", accountData.id);
						o.put("name", accountData.name);
						accountData.jsonString = NBSJSONObjectInstrumentation.toString(o);
						layout.findViewById(R.id.info_arrow).setVisibility(
								View.VISIBLE);
						layout.setOnClickListener(new AccountClickListener(this,
								accountData));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(sectionLayout.getChildCount()>1)
						sectionLayout.addView(layout, 2);
					else if(sectionLayout.getChildCount()>0)
						sectionLayout.addView(layout, 1);
					else
						sectionLayout.addView(layout);
				}
				else if ("order.opportunityId".equals(jsonItemValue.getEntryPropertyName())) {
					// The linked opportunity row parses {id, name} from the value, opens that
					// opportunity on tap and uses the same placement rule.
					String itemValue = jsonItemValue.getItemValue();
					try {
						JSONObject jsonObject = NBSJSONObjectInstrumentation.init(itemValue);
						String name = jsonObject.optString("name");
						Long id = jsonObject.optLong("id");
						((TextView) layout.findViewById(R.id.info_value)).setText(name);
						JsonOpportunity opportunityData = new JsonOpportunity();
						opportunityData.name = name;
						opportunityData.id = id;
						JSONObject o = new JSONObject();

						o.put("id", opportunityData.id);
						o.put("name", opportunityData.name);
						opportunityData.jsonString = NBSJSONObjectInstrumentation.toString(o);
						layout.findViewById(R.id.info_arrow).setVisibility(
								View.VISIBLE);
						layout.setOnClickListener(new OpportunityClickListener(this,
								opportunityData));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(sectionLayout.getChildCount()>1)
						sectionLayout.addView(layout, 2);
					else if(sectionLayout.getChildCount()>0)
						sectionLayout.addView(layout, 1);
					else
						sectionLayout.addView(layout);
				}
				else {
					// The owner and updatedBy items both show a single avatar. The team rows
					// follow the first of them that has an owner, and the two flags keep them to
					// once per rebuild.
					if ("order.ownerId".equals(jsonItemValue.getEntryPropertyName()) || jsonItemValue.getEntryPropertyName().equals("order.updatedBy"))
					{
						if (jsonItemValue.getOwner() != null) {

							((TextView) layout.findViewById(R.id.info_key)).setText(jsonItemValue.getItemName());
							LayoutUsers users = (LayoutUsers) layout
									.findViewById(R.id.users);
							layout.findViewById(R.id.info_value)
									.setVisibility(View.GONE);
							ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
							memberList.add(jsonItemValue.getOwner());
							LayoutUsers layoutUsers = (LayoutUsers) layout
									.findViewById(R.id.users);
							layoutUsers.setVisibility(View.VISIBLE);
							layoutUsers.populateGrid(memberList, adapter);

							sectionLayout.addView(layout);
							// 负责人添加
							if (sectionLayout != null
									&& !ownerMembersAdded)
							{
								ownerMembersAdded = true;
								// 先添加一条跟联系人文案一样的布局内容..
								LinearLayout addCurrentContait = (LinearLayout) View
										.inflate(this, R.layout.item_info1, null);
								((TextView) addCurrentContait.findViewById(R.id.info_key))
										.setText(jsonItemValue.getItemName());
								LayoutUsers newUsers = (LayoutUsers) addCurrentContait
										.findViewById(R.id.users);
								newUsers.setVisibility(View.GONE);

								// 团队成员数据-
								LinearLayout layout2 = (LinearLayout) View.inflate(this,
										R.layout.item_info1, null);
								((TextView) layout2.findViewById(R.id.info_value))
										.setVisibility(View.GONE);
								((TextView) layout2.findViewById(R.id.info_key))
										.setText(LabelUtils.getTemplateString(this,
												R.string.owner_members));

								LayoutUsers users2 = (LayoutUsers) layout2
										.findViewById(R.id.users);
								users2.setVisibility(View.VISIBLE);
								users2.populateGrid(detail.ownerMembers, adapter);
								if (detail.ownerMembers.isEmpty()) {
									((TextView) layout2.findViewById(R.id.info_value))
											.setVisibility(View.VISIBLE);
									((TextView) layout2.findViewById(R.id.info_value))
											.setHint(LabelUtils.getTemplateString(this,
													R.string.no_content));
								}

								// Appending at the child count puts the team row after the owner
								// row, and that owner row's bottom divider is shown.
								int index = sectionLayout.getChildCount();
								View view = sectionLayout.getChildAt(sectionLayout.getChildCount() - 1);
								View bottomView = view.findViewById(R.id.bottom_line);
								bottomView.setVisibility(View.VISIBLE);
								if (view!=null){
									if (bottomView != null) {
										bottomView.setVisibility(View.VISIBLE);
									}
								}
								sectionLayout.addView(layout2, index);
								layout2.findViewById(R.id.bottom_line).setVisibility(View.GONE);
								layout2.findViewById(R.id.bottom_line);
							}
							if (sectionLayout != null
									&& !relatedMembersAdded)
							{
								relatedMembersAdded = true;
								// 先添加一条跟联系人文案一样的布局内容..
								LinearLayout addCurrentContait = (LinearLayout) View
										.inflate(this, R.layout.item_info1, null);
								((TextView) addCurrentContait.findViewById(R.id.info_key))
										.setText(jsonItemValue.getItemName());
								LayoutUsers newUsers = (LayoutUsers) addCurrentContait
										.findViewById(R.id.users);
								newUsers.setVisibility(View.GONE);

								// 团队成员数据-
								LinearLayout layout2 = (LinearLayout) View.inflate(this,
										R.layout.item_info1, null);
								((TextView) layout2.findViewById(R.id.info_value))
										.setVisibility(View.GONE);
								((TextView) layout2.findViewById(R.id.info_key))
										.setText(LabelUtils.getTemplateString(this,
												R.string.relate_members));

								LayoutUsers users2 = (LayoutUsers) layout2
										.findViewById(R.id.users);
								users2.setVisibility(View.VISIBLE);
								users2.populateGrid(detail.members, adapter);
								if (detail.members.isEmpty()) {
									((TextView) layout2.findViewById(R.id.info_value))
											.setVisibility(View.VISIBLE);
									((TextView) layout2.findViewById(R.id.info_value))
											.setHint(LabelUtils.getTemplateString(this,
													R.string.no_content));
								}

								int index = sectionLayout.getChildCount();
								View view = sectionLayout.getChildAt(sectionLayout.getChildCount() - 1);
								if (view!=null){
									View bottomView = view.findViewById(R.id.bottom_line);
									if (bottomView != null) {
										bottomView.setVisibility(View.VISIBLE);
									}
								}
								sectionLayout.addView(layout2, index);
							}
							return;
						}
					}
					else if ("order.po".equals(jsonItemValue.getEntryPropertyName())) {
						// A purchase-order number item never gets its own row on a non-order
						// detail.
						if (!((JsonOrderDetail)detail).isOrder) {
							return;
						}
					}
					else if ("order.salesReturnFlg".equals(jsonItemValue.getEntryPropertyName())) {
							// "1" shows the yes label and anything else, including no value,
							// shows no.
							if ("1".equals(jsonItemValue.getItemValue())) {
								((TextView)layout.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.order_yes));
							}else {
								((TextView)layout.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.order_no));
							}
					}
					else if ("order.entityType".equals(jsonItemValue.getEntryPropertyName())) {
						// The stored value is matched against each type id as a string, and the
						// last match wins. With no match, the text is empty.
						String value = "";
						for (JsonOrderType type : ((JsonOrderDetail) detail).types) {
							value = jsonItemValue.getItemValue().equals(type.id + "") ? type.typeName : value;
						}
						Log.e("entityType", ((JsonOrderDetail) detail).types.size() + "");
						Log.e("entityType2", jsonItemValue.getItemValue());
						((TextView)layout.findViewById(R.id.info_value)).setText(value);
					}
					else if ("order.balance".equals(jsonItemValue.getEntryPropertyName())) {
						((TextView) layout.findViewById(R.id.info_key))
								.setText(jsonItemValue.getItemName() +"(" +JsonMenuPermission.currencyUnit()+")");
					}
					else if ("order.amount".equals(jsonItemValue.getEntryPropertyName())) {
						((TextView) layout.findViewById(R.id.info_key))
								.setText(jsonItemValue.getItemName() +"(" +JsonMenuPermission.currencyUnit()+")");
					}else if ("order.orderId".equals(jsonItemValue.getEntryPropertyName())) {
						// The row shows the value of the detail's order.po item (the last one, if
						// there are several) and links to the order whose numeric id is this
						// item's value. No click is bound when the id is empty or 0. The row goes
						// first in the section and skips the empty-value check.
						String name = "";
						for (JsonItem item : detail.getItems()) {
							name = item.getEntryPropertyName().equals("order.po") ? item.getItemValue() : name;
						}
						((TextView) layout.findViewById(R.id.info_value)).setText(name);
						layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
						JsonOrder jsonOrder = new JsonOrder();
						if (!TextUtils.isEmpty(jsonItemValue.getItemValue())) {
							jsonOrder.id = Long.parseLong(jsonItemValue.getItemValue());
						}
						if (jsonOrder != null && jsonOrder.id > 0) {
							layout.setOnClickListener(new OrderClickListener(this, jsonOrder));
						}
						sectionLayout.addView(layout,0);
						return;
					}
					else if ("order.payments".equals(jsonItemValue.getEntryPropertyName())) {
						((TextView) layout.findViewById(R.id.info_key))
								.setText(jsonItemValue.getItemName() +"(" +JsonMenuPermission.currencyUnit()+")");
						// An empty payments value is written back into the item as "0", so the row
						// shows 0 and survives the empty-value removal below.
						String value;
						if (TextUtils.isEmpty(jsonItemValue.getItemValue())) {
							jsonItemValue.setItemValue("0");
							value = "0";
						}else {
							value = ItemValueFormatter.formatGroupedDefault(jsonItemValue.getItemValue());
						}
						((TextView) layout.findViewById(R.id.info_value)).setText(value);

					}
					// Order rows not returned earlier are appended and then dropped if their value
					// is empty and optional.
					sectionLayout.removeView(layout);
					sectionLayout.addView(layout);
					if (layout != null && TextUtils.isEmpty(jsonItemValue.getItemValue())
							&& jsonItemValue.getMustEnterFlg() != 1
							&& jsonItemValue.getQuickCreateFlg() != 1
							&& jsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT) {
						sectionLayout.removeView(layout);
					}
				}
			}
		}
	}
	/**
	 * Makes a row tappable based on its property name, checked in this order: ".phone" calls,
	 * ".mobile" opens a dialog, ".address" searches a map, ".email" composes mail. Only when none
	 * of these match is the whole value tested against the URL pattern. Nothing is bound when the
	 * name or the value is empty.
	 */
	public void bindItemClick( final JsonItem jsonItem, View layout) {
		if (jsonItem != null && !TextUtils.isEmpty(jsonItem.getEntryPropertyName()) && !TextUtils.isEmpty(jsonItem.getItemValue())) {
			if (jsonItem.getEntryPropertyName().contains(".phone")) {
				layout.setOnClickListener(new ItemCallClickListener(this, jsonItem));
				layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (jsonItem.getEntryPropertyName().contains(".mobile")) {
				layout.setOnClickListener(new ItemDialogClickListener(this, jsonItem));
				layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (jsonItem.getEntryPropertyName().contains(".address")) {
				layout.setOnClickListener(new MapSearchClickListener(this, jsonItem));
				layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (jsonItem.getEntryPropertyName().contains(".email")) {
				layout.setOnClickListener(new EmailClickListener(this, jsonItem));
				layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);

			} else if(Pattern.compile("((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)", Pattern.CASE_INSENSITIVE).matcher(jsonItem.getItemValue()).matches()){
				if (jsonItem.getItemValue().regionMatches(true, 0, "www.", 0, 4)){
					jsonItem.setItemValue("http://"+jsonItem.getItemValue());
				}
				layout.setOnClickListener(new ItemUrlClickListener(this,jsonItem));
				layout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) 
		{
			// Request 7 returns the updated related members. The rebuild also brings back the
			// product image row, because showImages is reset here.
			case 7:
				if (resultCode == Activity.RESULT_OK)
				{
					// 返回数据，进行刷新
					detail.members = data
							.getParcelableArrayListExtra("members");
					showImages = true;
					refreshDetailViews();
				}
				break;
			case 17:
				if (resultCode == Activity.RESULT_OK) {
					String tiemAlert = data.getStringExtra("value");
					String highSeaId=data.getStringExtra("highSeaId");					
				}
				break;			
			// Request 28 comes from openColleagueSelect. The returned object is passed straight to
			// this page's caller, and the page finishes.
			case 28:
				if (resultCode == Activity.RESULT_OK) {					
					entityObject = data.getParcelableExtra("object");
					Intent intent = new Intent();
					intent.putExtra("object", entityObject);
					setResult(Activity.RESULT_OK, intent);
					this.finish();
				}
				break;
			// Request 33 is the edit page's result. The new detail replaces the current one, but
			// order balance and payments keep their current values, and the contact roles list is
			// carried over. For example, if the current balance item holds 500, the new detail
			// shows 500 whatever the edit returned.
			case 33:
				if (resultCode == Activity.RESULT_OK)
				{					
					JsonDetail result = data.getParcelableExtra("entity_update_result");
					if (result != null)
					{
						for (int i = 0; i < result.getItems().size(); i++) {
							JsonItem item = result.getItems().get(i);
							//余额、回款沿用原数据显示
							if ("order.balance".equals(item.getEntryPropertyName())) {
								for (int j = 0; j < detail.getItems().size(); j++) {
									JsonItem item1=detail.getItems().get(j);
									if ("order.balance".equals(item1.getEntryPropertyName()))
										item.setItemValue(item1.getItemValue());
								}
							}
							if ("order.payments".equals(item.getEntryPropertyName())) {
								for (int j = 0; j < detail.getItems().size(); j++) {
									JsonItem item1=detail.getItems().get(j);
									if ("order.payments".equals(item1.getEntryPropertyName()))
										item.setItemValue(item1.getItemValue());
								}
							}
						}
						result.jsonContactRoles = detail.jsonContactRoles;
						detail = result;
						// roleId defaults to 0. Only a non-zero role re-enables the role row for
						// the rebuild.
						detail.roleId = data.getLongExtra("roleId", 0);
						if (detail.roleId != 0)
							showRoles = true;
						refreshDetailViews();
						// The result is set but the page stays open, so the caller receives the
						// object and the new roleId only when this page later finishes.
						Intent intent = new Intent();
						intent.putExtra("object", entityObject);
						intent.putExtra("roleId", detail.roleId);
						setResult(Activity.RESULT_OK, intent);
					}
				}
				break;
			// Request 36 comes from openTransformation. The converted record is returned marked as
			// deleted, and the page finishes.
			case 36:
				// 执行转移
				if (resultCode == Activity.RESULT_OK) {					
					entityObject = data.getParcelableExtra("object");
					entityObject.deleted = true;
					Intent intent = new Intent();
					intent.putExtra("object", entityObject);	
					setResult(Activity.RESULT_OK, intent);
					this.finish();
				}
				break;
			default:
				break;
		}

		// The parent's handler runs after the local switch for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Rebuilds every row from detail. All builder state is reset and the container emptied, then
	 * numeric account and lead fields are read into the timestamp and status fields, then one
	 * addItemRow call is made per item. Long.valueOf and Integer.valueOf throw if one of those
	 * values is not numeric.
	 */
	public void refreshDetailViews() {
		relatedMembersAdded = false;
		ownerMembersAdded = false;
		currentItemLayout = null;
		currentItemValue = null;
		sectionLayout = null;
		infoContainer.removeAllViews();
		showFiles = true;
		resourceHolders.clear();
		if (detail != null && !detail.getItems().isEmpty()) {
			for (int i = 0; i < detail.getItems().size(); i++) {
				JsonItem jsonItem = detail.getItems().get(i);

				if (jsonItem.getEntryPropertyName().equals("account.recentActivityRecordTime")||jsonItem.getEntryPropertyName().equals("lead.recentActivityRecordTime")) {
					if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
						recentActivityTime = Long.valueOf(jsonItem.getItemValue());
					}
				}
				if (jsonItem.getEntryPropertyName().equals("account.claimTime")||jsonItem.getEntryPropertyName().equals("lead.claimTime")) {
					if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
						claimTime = Long.valueOf(jsonItem.getItemValue());
					}
				}
				if (jsonItem.getEntryPropertyName().equals("account.createdAt")||jsonItem.getEntryPropertyName().equals("lead.createdAt")) {
					if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
						createdAt = Long.valueOf(jsonItem.getItemValue());
					}
				}
				if (jsonItem.getEntryPropertyName().equals("account.highSeaStatus")||jsonItem.getEntryPropertyName().equals("lead.highSeaStatus")) {
					if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
						highSeaStatus = Integer.valueOf(jsonItem.getItemValue());
					}
				}
				if (jsonItem.getEntryPropertyName().equals("account.expireTime")||jsonItem.getEntryPropertyName().equals("lead.expireTime")) {
					if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
						expireTime = Long.valueOf(jsonItem.getItemValue());
					}
				}

			}
		}
		// Items must be JsonItemValue instances, because each one is cast before addItemRow. Rows
		// are built in item order, and a header item (EntityHelper.TYPE_EIGHT) opens each section.
		for (JsonItem jsonItem : detail.getItems()) {
			JsonItemValue jsonItemValue = (JsonItemValue) jsonItem;
			addItemRow(jsonItemValue);
		}
		// Product files are added once per rebuild. showFiles is set again at the start of each
		// rebuild, which clears every row first. currentItemLayout being
		// non-null means at least one header was built.
		if (detail instanceof JsonProductDetail && showFiles && currentItemLayout != null
				&& infoContainer != null) {
			// The flag is cleared before the file check, so the document row is attempted once per
			// rebuild even when files is empty.
			showFiles = false;
			JsonProductDetail jsonProductDetail = (JsonProductDetail) detail;
			if (!jsonProductDetail.files.isEmpty()) {
				View layout1 = View.inflate(this, R.layout.item_info1,
						null);

				// The document row hides its own bottom divider and its value area, and shows only
				// a list of file rows.
				layout1.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				((TextView) layout1.findViewById(R.id.info_key))
						.setText(LabelUtils.getTemplateString(this,
								R.string.document));
				LinearLayout docLayout = (LinearLayout) layout1
						.findViewById(R.id.layout);
				layout1.findViewById(R.id.value_layout).setVisibility(
						View.GONE);
				View itemView = null;
				for (JsonResource res : jsonProductDetail.files) {
					itemView = View.inflate(this,
							R.layout.list_res_inner, null);
					// Each file row gets a holder that is kept in resourceHolders, so onResume can
					// rebind it with a fresh save state.
					ResourceHolder holder = new ResourceHolder(itemView);
					resourceHolders.add(holder);
					holder.bind(res);
					docLayout.addView(itemView);
					itemView.findViewById(R.id.file_content).findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}

				// 文档添加到最后一个可见分组
				for(int i = infoContainer.getChildCount()-1;i>=0;i--){
					// The document row is appended to the last visible LinearLayout that has
					// children, after that layout's last row gets its bottom divider back. A
					// layout with no children is skipped.
					View view = infoContainer.getChildAt(i);
					if (view instanceof LinearLayout &&view.getVisibility()==View.VISIBLE){
						if (((LinearLayout)view).getChildCount()>0){
							if (itemView!=null){
								View bottomLine = ((LinearLayout) view).getChildAt(((LinearLayout)view).getChildCount() - 1).findViewById(R.id.bottom_line);
								if(bottomLine!=null){
									bottomLine.setVisibility(View.VISIBLE);
								}
								((LinearLayout) view).addView(layout1);
							}
							break;
						}
					}
				}
			}

		}

		// Same empty-section cleanup as in addItemRow, but for the last section, which no later
		// header would close. Here the section itself is removed as well.
		if (currentItemValue != null && sectionLayout != null
				&& sectionLayout.getChildCount() == 0) {
			sectionLayout.setVisibility(View.GONE);
			infoContainer.removeView(currentItemLayout);
			infoContainer.removeView(sectionLayout);
		}
		// Scans containers from the last one backwards, and within each container its rows from
		// last to first. The first row found that has a bottom_line gets that divider shown, which
		// closes off the final visible row, and the scan stops.
		for (int h=infoContainer.getChildCount()-1;h>=0;h--){
			boolean temp = false;
			View view = infoContainer.getChildAt(h);
			if (view != null) {
				if (view instanceof LinearLayout) {
					for (int j=((LinearLayout) view).getChildCount()-1;j>=0;j--){
						View bottomView = ((LinearLayout) view).getChildAt(j);
						if (bottomView!=null){
							View bottomLine = bottomView.findViewById(R.id.bottom_line);
							if (bottomLine != null) {
								bottomLine.setVisibility(View.VISIBLE);
								temp = true;
								break;
							}
						}
					}
				}
			}
			if(temp){
				break;
			}
		}

	}

	private void applyItemStyle(View itemView, JsonItem item) {

	}

	final void openColleagueSelect() {
		// Opens colleague selection for this element with list_type 4. The result arrives as
		// request 28.
		Intent intent = new Intent(this, ColleagueSelect.class);
		intent.putExtra("name",
				entityObject);
		intent.putExtra("list_type", 4);
		startActivityForResult(intent, 28);
	}

	final void openTransformation() {
		// Opens the transformation screen with the detail and element. Its result arrives as
		// request 36 and finishes this page.
		Intent intent = new Intent();
		intent.putExtra("detail", detail);
		intent.putExtra("object",
				entityObject);
		intent.setClass(this, Transformation.class);
		startActivityForResult(intent, 36);
	}




	/**
	 * Holds the views of one file row and opens ResourceDetail when the row is tapped. The
	 * activity result for that request (12) falls into the default case.
	 */
	class ResourceHolder implements View.OnClickListener {

		JsonElementTitle resource;

		ImageView fileIcon;

		ImageView folderIcon;

		TextView fileName;

		TextView folderName;

		View fileContent;

		View folderContent;

		TextView sizeText;

		ImageView lockIcon;
		
		ImageView downloadedIcon;

		TextView dateText;

		ResourceHolder(View view) {
			fileIcon = (ImageView)view.findViewById(R.id.icon_file);
			folderIcon = (ImageView)view.findViewById(R.id.icon_folder);
			fileName = (TextView)view.findViewById(R.id.file_name);
			folderName = (TextView)view.findViewById(R.id.folder_name);
			fileContent = view.findViewById(R.id.file_content);
			folderContent = view.findViewById(R.id.folder_content);
			sizeText = (TextView)view.findViewById(R.id.size);
			lockIcon = (ImageView)view.findViewById(R.id.lock);
			downloadedIcon = (ImageView)view.findViewById(R.id.downloaded);
			dateText = (TextView)view.findViewById(R.id.date);
			// The holder itself becomes the whole row's click listener. bind must run before any
			// tap, because onClick sends the resource field.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			Intent intent;
			intent = new Intent(DetailInfomations.this, ResourceDetail.class);
			intent.putExtra("detail", resource);
			
			startActivityForResult(intent, 12);

		}

		/**
		 * Always puts the row in file mode. The element must be a JsonResource, because it is cast
		 * unconditionally.
		 */
		public void bind(JsonElementTitle element) {
			resource = element;
				lockIcon.setVisibility(View.INVISIBLE);
				folderContent.setVisibility(View.GONE);
				fileContent.setVisibility(View.VISIBLE);
				folderIcon.setVisibility(View.GONE);
				fileIcon.setVisibility(View.VISIBLE);
				((View)fileIcon.getParent()).setVisibility(View.VISIBLE);
				sizeText.setVisibility(View.VISIBLE);
				JsonResource jsonResource = (JsonResource) resource;
				lockIcon.setImageResource(R.drawable.lock);
				// The lock icon shows when perm equals either stateOne or stateTwo; any other
				// value hides it.
				if (jsonResource.perm == StateCodes.stateTwo.shortValue()) {
					lockIcon.setVisibility(View.VISIBLE);
				} else if (jsonResource.perm == StateCodes.stateOne.shortValue()) {
					lockIcon.setVisibility(View.VISIBLE);
				} else {
					lockIcon.setVisibility(View.INVISIBLE);
				}
				// Icon, name and downloaded marker are updated only when the name is non-empty.
				// With an empty name the previous values remain.
				if (!TextUtils.isEmpty(jsonResource.name)) {
					fileIcon.setImageResource(DocumentListAdapter
							.getDocumentIconSmall(jsonResource.name));
					fileName.setText(jsonResource.name);
					if (jsonResource.save_status == JsonResource.STATUS_SAVED) {
						downloadedIcon.setVisibility(View.VISIBLE);
					} else {
						downloadedIcon.setVisibility(View.GONE);
					}
				}

				// A createAt of 0 or less hides the date.
				if (jsonResource.createAt > 0)
					dateText.setText(DateFormatUtils.formatLongTime(jsonResource.createAt));
				else {
					dateText.setVisibility(View.GONE);
				}
				// Sizes use decimal units with integer division. For example, 2500000 shows "2M",
				// 1500 shows "1K", and 1000 shows "1000B" because the comparisons are strict.
				if (jsonResource.size > 1000000) {
					sizeText.setText(jsonResource.size / 1000000 + "M");
				} else if (jsonResource.size > 1000) {
					sizeText.setText(jsonResource.size / 1000 + "K");
				} else{
					sizeText.setText(jsonResource.size + "B");
				}
		}
	}

	public void refreshResourceStatus() {

		// Each file's save status is checked again through FileOpener and stored on the resource,
		// and the row is rebound so the downloaded icon matches.
		for (ResourceHolder holder : resourceHolders) {
			JsonResource jsonRes = (JsonResource) holder.resource;
			if (FileOpener.isSaved(CacheManager.getInstance().getContext(), jsonRes)) {
				jsonRes.save_status = JsonResource.STATUS_SAVED;
			} else{
				jsonRes.save_status = JsonResource.STATUS_NOT_SAVED;
			}
			holder.bind(jsonRes);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first. The file rows built in onCreate already exist
		// by then, so returning from ResourceDetail updates their icons.
		refreshResourceStatus();
	}

	//关闭客户
	public void closeAccount() {
		// Closes the account identified by entityObject.id. DetailRefreshCallback handles the
		// response.
		Url url = new Url("/mobile/account/close.action");
		url.putLong("accountId", entityObject.id);
		Request request = new Request(url, new ResponseHandler(
					JsonActionResult.class),
				UserPrefs.loadUser().getSession(), 0);
		request.multipartEntity = new MultipartEntity();
		IpcResultTask task = new IpcResultTask(request);
		DetailRefreshCallback callback = new DetailRefreshCallback(this, this);
		startAsync(R.string.dealing, task, callback);
	}
}
