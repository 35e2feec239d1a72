/*
 * Shows a colleague list made of section headers, ordinary colleague rows and grouped "common
 * member" rows, and decides what a tap does from the adapter's mode and fields. createItemView
 * chooses a holder class by row kind and mode and stores it in the view tag, and bindItemView
 * later reads that holder back to fill the row. The default holder opens a profile. The transfer
 * holder asks for confirmation of a record or order transfer, opens a schedule, or returns the
 * picked colleague to the caller. The select holder edits the host ContactSelect's selected-user
 * list in place and can mirror the selection into linkedAdapter. The host sets transferItem,
 * orderDetail, targetType and the flags before any tap, and the context is cast to Activity,
 * ContactSelect or AsyncBaseActivity depending on the path taken.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.inviteColleagues.ContactSelect;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A JsonElementTitleHref entry is a header row. An entry with a non-empty commonMember list is a
 * group row. Every other entry is cast to JsonColleague and shown as one colleague.
 */
public class ColleagueListAdapter extends NameValueListAdapter<JsonElementTitle> {
	
	Request task;
	/**
	 * The class of this record chooses the transfer endpoint and the confirmation dialog. When it
	 * is null, a tap in transfer mode falls through to orderDetail, then openSchedule, then
	 * returning the colleague as a result.
	 */
	JsonElementTitle transferItem  ;
	/**
	 * Only read by SelectHolder: true toggles each tap on its own, while false goes through the
	 * limit check, syncs duplicate rows and updates linkedAdapter.
	 */
	public boolean multiSelect;
	/**
	 * In transfer mode with no transferItem and no orderDetail, a tap opens Schedule for the
	 * colleague instead of returning it to the caller.
	 */
	public boolean openSchedule = false;
	/**
	 * Read only for JsonAccount transfers, and only sent to the server when true.
	 */
	public boolean transferContact = false;
	/**
	 * Zero or less means no limit. Otherwise the single-select path refuses a new pick once the
	 * selected list already holds this many users.
	 */
	public int maxSelect = 0;
	/**
	 * Hides the check icon in select rows. It also makes a tap on an already selected row keep its
	 * selection and only refresh the confirm button.
	 */
	public boolean hideCheckBox = false;
	/**
	 * createItemView only tests TRANSFER and SELECT; every other value, MODE_OTHER included, gets
	 * the profile-opening holder. MODE_OTHER + 2 (6) is the view type of group rows, and
	 * MODE_OTHER + 3 (7) is the view type count.
	 */
	public static final int MODE_DEFAULT = 1;
	public static final int MODE_TRANSFER = 2;
	public static final int MODE_SELECT = 3;
	public static final int MODE_OTHER = 4;
	/**
	 * The detail objects are handed to the matching transfer dialogs. A non-null orderDetail also
	 * overrides any URL that startTransfer built from transferItem.
	 */
	public JsonOrderDetail orderDetail;
	public JsonAccountDetail accountDetail;
	public JsonCustomizeDetail customizeDetail;
	public JsonAgentDetail agentDetail;
	public JsonTerminalDetail terminalDetail;
	/**
	 * Text placed into {replace1} of the customize transfer prompt; null is turned into "" before
	 * use.
	 */
	public  String customizeName ;
	/**
	 * Only checked for JsonTerminal records: 614 selects the agent endpoint and dialog, and any
	 * other value selects the terminal ones.
	 */
	public  int targetType;
    /**
     * A second adapter listing the same people. After a single-select tap, its rows with the same
     * uid take the new is_selected value and it is redrawn. execute clears it.
     */
    public ColleagueListAdapter linkedAdapter;
	/**
	 * Loaded once per adapter; its credential goes into every avatar ImageRequest.
	 */
	User currentUser;
	public JsonElementTitle getTransferItem() {
		return transferItem;
	}

	public void setTransferItem(JsonElementTitle transferItem) {
		this.transferItem = transferItem;
	}

	/**
	 * Only holders created after the call follow the new mode, because the holder class is chosen
	 * in createItemView and reused views keep theirs.
	 */
	public void setMode(int mode){
		this.mode = mode;
	}
	int mode;
	/**
	 * Starts in MODE_DEFAULT and leaves the base view type count as it is. Avatars are loaded by a
	 * rounded binder with two threads.
	 */
	public ColleagueListAdapter(Context context, int resourceId, ArrayList items ) {
		super(context, resourceId, items);
		secondLayoutRes = R.layout.item_header;
		currentUser = UserPrefs.loadUser();
		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
		mode = MODE_DEFAULT;
	}

	/**
	 * The view type count is raised to 7 so that type 6, which getItemViewType returns for group
	 * rows, is in range.
	 */
	public ColleagueListAdapter(Context context, int resourceId, ArrayList items, int mode ) {
		super(context, resourceId, items);
		secondLayoutRes = R.layout.item_header;
		currentUser = UserPrefs.loadUser();
		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
		this.mode = mode;
		setViewTypeCount(MODE_OTHER + 3);
	}
	/**
	 * Also stores the customize label and target type that the transfer dialogs and URLs read
	 * later.
	 */
	public ColleagueListAdapter(Context context, int resourceId, ArrayList items, int mode,String customizeName,int targetType ) {
		super(context, resourceId, items);
		secondLayoutRes = R.layout.item_header;
		currentUser = UserPrefs.loadUser();
		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
		this.mode = mode;
		setViewTypeCount(MODE_OTHER + 3);
		this.customizeName = customizeName;
		this.targetType = targetType;
	}
	
	
	/**
	 * Also stores hideCheckBox, which SelectHolder reads on every bind and tap.
	 */
	public ColleagueListAdapter(Context context, int resourceId, ArrayList items, int mode,boolean hideCheckBox ) {
		super(context, resourceId, items);
		secondLayoutRes = R.layout.item_header;
		currentUser = UserPrefs.loadUser();
		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
		this.mode = mode;
		this.hideCheckBox = hideCheckBox;
		setViewTypeCount(MODE_OTHER + 3);
	}
	
	/**
	 * After the base execute runs, the link is dropped, so selection mirroring stops until the
	 * caller assigns linkedAdapter again.
	 */
	@Override
	public void execute() {
		super.execute();
		linkedAdapter = null;
	}
	
	/**
	 * Group rows get their own view type, so a group layout is never handed back for an ordinary
	 * row. The size check keeps positions past the end from indexing the list.
	 */
	@Override
	public int getItemViewType(int position) {
		if(items.size()>position && items.get(position).commonMember.size()>0) {
			return MODE_OTHER + 2; 
		}
		return super.getItemViewType(position);
	}

	/**
	 * Tests the row kinds in the same order as createItemView, so the tag cast always matches the
	 * holder made for that row.
	 */
	@Override
	protected void bindItemView(int position, JsonElementTitle item, View itemView,boolean haveNameValue) {
		if(item.commonMember != null && item.commonMember.size()>0){
			((LinearLayout)itemView.findViewById(R.id.colleague_holder)).removeAllViews();
			itemView.setTag(new ColleagueCommonHolder(context,itemView,item));
		} else if(isEnabled(position)){
			BaseColleagueHolder holder = (BaseColleagueHolder)itemView.getTag();
			holder.colleague = (JsonColleague)item;
			// The tel branch of onClick reads the colleague from this tag and not from the holder
			// field.
			holder.phoneView.setTag(item);
			// holder.bind then sets the final phone visibility for the current mode.
			holder.phoneView.setVisibility(View.GONE);
			holder.bind(position);
			
		} else {
			TitleHolder holder = (TitleHolder)itemView.getTag();
			holder.titleView.setText(item.title);
		}
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup parent,boolean haveNameValue) {
		// The main layout is inflated first and kept only for colleague rows; group and header
		// rows replace it with their own layouts.
		View itemView = inflateLayout(parent);
		if(item.commonMember != null && item.commonMember.size()>0){
			itemView = View.inflate(context,R.layout.colleague_common_holder,null);
			itemView.setTag(new ColleagueCommonHolder(context,itemView,item));
		} else if (isEnabled(position)) {
			BaseColleagueHolder holder ;
			switch (mode){
			case MODE_TRANSFER:
				holder = new TransferHolder(itemView);
				break;
			case MODE_SELECT:
				holder = new SelectHolder(itemView);
				break;
			default:
				holder = new ColleagueHolder(itemView);
			}
			itemView.setTag(holder);
		} else {
			// Header rows use the second layout (item_header) and only show item.title.
			itemView = inflateSecondLayout(parent);
			itemView.setTag(new TitleHolder(itemView));
		}
		return itemView;
	}

	/**
	 * Header entries and positions past the end count as disabled. This decides the holder type
	 * and whether a row's bottom line is hidden before a header.
	 */
	@Override
	public boolean isEnabled(int position) {
		return items.size() > position &&
			!(items.get(position) instanceof JsonElementTitleHref);
	}
	
	/**
	 * Adds one child view per JsonColleague in commonMember and skips entries of other types. Each
	 * child shows the member's passport text and avatar, and its tap goes to
	 * CallOptionClickListener with that member.
	 */
	class ColleagueCommonHolder{
		ColleagueListAdapter adapter = ColleagueListAdapter.this;
		final Activity activity = (Activity)context; 
		LinearLayout holder ;
		public ColleagueCommonHolder(Context context, View view,JsonElementTitle item) {
			holder = (LinearLayout)view.findViewById(R.id.colleague_holder);
			for(int i = 0;i<item.commonMember.size();i++){
				if(item.commonMember.get(i) instanceof JsonColleague){
					View memberView = View.inflate(activity,R.layout.colleague_common_item,null);
					JsonColleague member = (JsonColleague)(item.commonMember.get(i));
					((TextView)memberView.findViewById(R.id.set_item_name)).setText(member.passport);
					// The default face shows until bindImageTag loads the icon. With no icon URL
					// the tag is cleared, so no request is tied to the view.
					if(!TextUtils.isEmpty(member.icon)){
						((ImageView)memberView.findViewById(R.id.set_item_icon)).setImageResource(R.drawable.default_face);
						ImageRequest selectImageRequest = 
								new ImageRequest(0,member.icon,currentUser.getCredential());
						bindImageTag((ImageView) memberView.findViewById(R.id.set_item_icon),selectImageRequest);
					} else {
						((ImageView)memberView.findViewById(R.id.set_item_icon)).setTag(null);
						((ImageView)memberView.findViewById(R.id.set_item_icon)).setImageResource(R.drawable.default_face);
					}
					memberView.setOnClickListener(new CallOptionClickListener(this,ColleagueListAdapter.this,member));
					holder.addView(memberView);
				}
			}
		}
	}
	class TitleHolder{
		public TextView titleView;
		public TitleHolder(View view) {
			titleView = (TextView)view.findViewById(R.id.title);
		}
	}
	
	
	/**
	 * Replaces the last occurrence of oldText, and takes a preceding dash with it when "-" +
	 * oldText occurs anywhere. Example: "010-1234-88" with oldText "88" and newText "" finds "-88"
	 * at index 8 and returns "010-1234". A null newText, or an oldText that is not found, returns
	 * the source unchanged.
	 */
	public static String replaceLastOccurrence(String sourceString, String oldText, String newText){
		if(newText==null){
			return sourceString;
		}
		int start = -1;
		// Once the dashed form is found, oldText is widened so its longer length is cut out below.
		if(sourceString.contains("-"+oldText)){
			oldText = "-"+oldText;
			start = sourceString.lastIndexOf(oldText);
		}else{
			start = sourceString.lastIndexOf(oldText);
		}
		if(start>-1){
			return sourceString.substring(0, start)
					+newText
					+ sourceString.substring(start+oldText.length(),sourceString.length());
		}else {
			return sourceString;
		}	
	}
	

	/**
	 * 客户的转移
	 * @param id
	 */
	public void startTransfer(String id,int reqId,HashMap<String, String> params){
		// Each record type posts to its own transfer endpoint with its id under a type-specific
		// ids key, and the chosen colleague's id goes in as "target".
		Url url = null;
		
		if(transferItem instanceof JsonLead){
			url = new Url("/mobile/lead/transfer.action");
			url.putIds("leadIds",transferItem.id);
			url.put("target", id);
		} else if(transferItem instanceof JsonAccount ){
			url = new Url("/mobile/account/transfer.action");
			url.putIds("accountIds",transferItem.id);
			url.put("target", id);
			// Sent as the string "true"; when false the parameter is left out.
			if(transferContact){
				url.put("transferContact", ""+transferContact);
			}
		}else if(transferItem instanceof JsonOpportunity){
			url = new Url("/mobile/opportunity/transfer.action");
			url.putIds("opportunityIds",transferItem.id);
			url.put("target", id);
		}else if(transferItem instanceof JsonCustomize){
			url = new Url("/mobile/customize/transfer.action");
			url.putIds("customizeIds",transferItem.id);
			url.put("target", id);
		}else if(transferItem instanceof JsonPartner){
			url = new Url("/mobile/partner/transfer.action");
			url.putIds("partnerIds",transferItem.id);
			url.put("target", id);
		}else if(transferItem instanceof JsonContact){
			url = new Url("/mobile/contact/transfer.action");
			url.putIds("contactIds",transferItem.id);
			url.put("target", id);
		}
		else if(transferItem instanceof JsonMarket){
			url = new Url("/mobile/campaign/transfer.action");
			url.putIds("campaignIds",transferItem.id);
			url.put("target", id);
		}
		else if(transferItem instanceof JsonTerminal){
			// The same 614 test as the dialog in TransferHolder, so the URL matches the prompt the
			// user confirmed.
			if(targetType==614){
				// 被选客户是经销商时 转移经销商
				url = new Url("/mobile/agent/transfer.action");
				url.putIds("agentIds",transferItem.id);
				url.put("target", id);
			}else{
				// 被选客户是终端时 转移终端
				url = new Url("/mobile/terminal/transfer.action");
				url.putIds("terminalIds",transferItem.id);
				url.put("target", id);
			}
		}
		// Runs after the type chain, so an order transfer replaces any URL built above, even when
		// transferItem is also set.
		if(orderDetail != null){
			url = new Url("/mobile/order/transfer.action");
			url.putIds("orderIds",orderDetail.orderId);
			url.put("target", id);
		}
		// Caller-supplied parameters are added after the type-specific ones.
		if(params != null){
			Set<String> keySet = params.keySet();
			if(keySet!=null)
			for(String key:keySet)
			url.put(key, params.get(key));
		}
		// The response is parsed as JsonActionResult and sent with a freshly loaded user's
		// credential. The context must be an AsyncBaseActivity, which runs the task under the
		// "dealing" label and passes the result to ActionResultHandler.
		Request task = new Request(url, new ResponseHandler(JsonActionResult.class), 
				UserPrefs.loadUser().getCredential(),reqId);
		Context activity = context;
		((AsyncBaseActivity)activity).startAsync(R.string.dealing, new IpcResultTask(task),
				new ActionResultHandler(this,context));
	}
	
	/**
	 * Used for the default and other modes. The check icon is hidden once at creation, and the
	 * phone icon shows only when tel or mobile is non-empty.
	 */
	private class ColleagueHolder extends BaseColleagueHolder{
		public ColleagueHolder(View itemView) {
			super(itemView);
			hideCheckBox();
		}
		@Override
		void bind(int position) {
			super.bind(position);
			if(TextUtils.isEmpty(colleague.tel) && TextUtils.isEmpty(colleague.mobile) ){
				phoneView.setVisibility(View.GONE);
			} else {
				phoneView.setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onItemClick(View view) {
			// The item view's tag is this holder class, so this reads back the colleague bound to
			// the tapped row.
			colleague = ((ColleagueHolder)view.getTag()).colleague;
			// The uid is parsed as a long and passed as the "uid" extra; a non-numeric uid makes
			// parseLong throw NumberFormatException.
			Long uid = Long.parseLong(colleague.uid);
			if(uid != null){
				Intent intent = new Intent();
				intent.setClass(context, ProfileHomePage.class);
				intent.putExtra("uid", uid);
				context.startActivity(intent);
			}
		}
	}
	
/**
 * Keeps the colleague layout with the phone icon always hidden. A tap builds a transfer_hint
 * prompt where {replace1} is the record type label, {replace2} the record name and {replace3} the
 * tapped colleague's shown name, then hands confirm and cancel to the type's listeners.
 */
class TransferHolder extends ColleagueHolder{
		
		public TransferHolder(View itemView) {
			super(itemView);
		}
		@Override
		public void bind(int position) {
			super.bind(position);
			phoneView.setVisibility(View.GONE);
		};
		@Override
		protected void onItemClick(View view) {
			// Priority: transferItem first, then orderDetail, then openSchedule, otherwise the
			// colleague is returned to the caller.
			if(transferItem!=null){
				if(transferItem instanceof JsonLead){
					UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
								LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
										LabelUtils.getTemplateString(getContext(), R.string.lead)).replace("{replace2}",
												transferItem.name).replace("{replace3}", nameView.getText().toString() ),
												LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel), new LeadTransferCancelClickListener(this),new LeadTransferConfirmClickListener(this));
				}else if(transferItem instanceof JsonAccount ){
					// Accounts use a dedicated dialog with an extra transfer_mean_time_hint line
					// and accountDetail. The customize and agent branches follow the same pattern
					// with their own detail objects.
					UiHelper.showAccountTransferDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
									LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
											LabelUtils.getTemplateString(getContext(), R.string.account)).replace("{replace2}",
													transferItem.name).replace("{replace3}", nameView.getText().toString() ),
													LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
													LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel),
													new AccountTransferCancelClickListener(this),new AccountTransferConfirmClickListener(this),accountDetail);
		
					
				}else if(transferItem instanceof JsonCustomize ){
					// String.replace throws on a null replacement, so a missing label becomes "".
					if(customizeName==null){
						customizeName = "";
					}
					UiHelper.showCustomizeTransferDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
									customizeName).replace("{replace2}",
											transferItem.name).replace("{replace3}", nameView.getText().toString() ),
											LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
											LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel),new CustomizeTransferCancelClickListener(this),new CustomizeTransferConfirmClickListener(this),customizeDetail);
					
				}else if(transferItem instanceof JsonOpportunity){
					UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
									LabelUtils.getTemplateString(getContext(), R.string.opportunity)).replace("{replace2}",
											transferItem.name).replace("{replace3}", nameView.getText().toString() ),
											LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel), new OpportunityTransferCancelClickListener(this),new OpportunityTransferConfirmClickListener(this));
				}else if(transferItem instanceof JsonContact){
					UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
									LabelUtils.getTemplateString(getContext(), R.string.contact)).replace("{replace2}",
											transferItem.name).replace("{replace3}", nameView.getText().toString() ),
											LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel), new ContactTransferCancelClickListener(this),new ContactTransferConfirmClickListener(this));
				}else if(transferItem instanceof JsonMarket){
					UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
							LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
									LabelUtils.getTemplateString(getContext(), R.string.market)).replace("{replace2}",
											transferItem.name).replace("{replace3}", nameView.getText().toString() ),
											LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel), new MarketTransferCancelClickListener(this),new MarketTransferConfirmClickListener(this));
				}
				else if (transferItem instanceof JsonTerminal) {
					// Matches the 614 check in startTransfer: the agent dialog takes agentDetail,
					// and other terminals get the plain two-button prompt.
					if(targetType==614){
						// 被选客户是经销商时 转移经销商
						UiHelper.showAgentTransferDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
								LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
								LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}",
										LabelUtils.getTemplateString(getContext(), R.string.agent)).replace("{replace2}",
												transferItem.name).replace("{replace3}", nameView.getText().toString() ),
												LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
												LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel),new AgentTransferCancelClickListener(this),new AgentTransferConfirmClickListener(this),agentDetail);
					}else{
						// 被选客户是终端时 转移终端
						UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
								LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
										LabelUtils.getTemplateString(getContext(), R.string.terminal)).replace("{replace2}",
												transferItem.name).replace("{replace3}", nameView.getText().toString() ),
												LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel),new TerminalTransferCancelClickListener(this),new TerminalTransferConfirmClickListener(this));
					}
				}
			}else if (orderDetail != null) {
				// The label is order or order_returned and the shown number is po or ro, both
				// chosen by isOrder.
				UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
						LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).replace("{replace1}", 
								LabelUtils.getTemplateString(getContext(),
										orderDetail.isOrder?R.string.order:R.string.order_returned)).replace("{replace2}",
												String.valueOf(orderDetail.isOrder ? orderDetail.po : orderDetail.ro)).replace("{replace3}", nameView.getText().toString() ),
												LabelUtils.getTemplateString(getContext(), R.string.confirm),LabelUtils.getTemplateString(getContext(), R.string.cancel), new OrderTransferCancelClickListener(this),new OrderTransferConfirmClickListener(this));
			}else if(openSchedule){
				// Opens Schedule with the colleague as the "user" extra and closes the host
				// screen.
				Intent intent = new Intent(context, Schedule.class);
				intent.putExtra("user", colleague);
				context.startActivity(intent);
				((Activity)context).finish();
			} else {
				// Returns the colleague as the "user" extra with RESULT_OK and closes the host
				// screen.
				Intent intent = new Intent();
				intent.putExtra("user", colleague);
				((Activity)context).setResult(Activity.RESULT_OK,intent);
				((Activity)context).finish();
			}		
		}
	}
	
	/**
	 * Requires the context to be a ContactSelect; its getSelectedUsers list is the shared
	 * selection state that every tap edits in place.
	 */
	class SelectHolder extends BaseColleagueHolder{
	
	public SelectHolder(View itemView) {
		super(itemView);
	}
		

	@Override
		public void bind(int position) {
			super.bind(position);
			phoneView.setVisibility(View.GONE);
			if(colleague.is_selected){
				checkView.setImageResource(R.drawable.login_agree);
			} else {
				checkView.setImageResource(R.drawable.send_sms_blank);
			}
			if(hideCheckBox){
				checkView.setVisibility(View.GONE);
			}else{
				checkView.setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onItemClick(View view) {
			// In multi-select a deselect removes the first user with the same uid, and a select
			// appends the colleague unless the list already holds it; the flag is flipped
			// afterwards.
			JsonColleague member  = colleague;
			ContactSelect select = ((ContactSelect)context);
			ArrayList<JsonUser> toUsers = select.getSelectedUsers();
			if(multiSelect){	
				if(member.is_selected){
					checkView.setImageResource(R.drawable.send_sms_blank);
					for(JsonUser user:toUsers){
						if(user.uid.equals(member.uid)){
							toUsers.remove(user);
							select.updateConfirmButton();
							break;
						}
					}
				} else {
					if(!toUsers.contains(colleague)){
						toUsers.add(colleague);
						select.updateConfirmButton();
					}
					checkView.setImageResource(R.drawable.login_agree);
				}
				member.is_selected = !member.is_selected;
			} else {
				if(member.is_selected){
					// Here a selected row cannot be unselected by tapping; only the confirm button
					// is refreshed.
					if(hideCheckBox){
						((ContactSelect)context).updateConfirmButton();
						return;
					}
					checkView.setImageResource(R.drawable.send_sms_blank);
					// Removing inside the for-each is safe only because the loop breaks right
					// after. The index loop then removes any other entries with that uid, stepping
					// i back to recheck the shifted slot. Example: uids [A, B, A] minus A gives
					// [B, A] after the first loop and [B] after the second.
					for(JsonUser user:toUsers){
						if(user.uid.equals(member.uid)){
							toUsers.remove(user);
							select.updateConfirmButton();
							break;
						}
					}
					for(int i = 0;i<toUsers.size();i++){
						JsonUser user = toUsers.get(i);
						if(user.uid.equals(colleague.uid)){
							toUsers.remove(user);
							i--;
						}
					}
					// The same person may sit under several headers, so the other rows with this
					// uid are cleared too; this row itself is flipped at the end.
					for(int i = 0;i<getItems().size();i++){
						JsonElementTitle item = getItems().get(i);
						if(item instanceof JsonColleague 
								&&((JsonColleague)item).uid.equals(colleague.uid)
								&& item !=colleague ){
							((JsonColleague)item).is_selected = false;
						}
					}		
				} else {
					// Example: with maxSelect 4 and four users picked, a fifth tap shows the
					// more_than_20 banner with the more_than_4 text, blocks touches on it, hides
					// it after 2000 ms, and selects nothing.
					if(maxSelect>0 && toUsers.size()>=maxSelect){
						View moreThan20 = ((Activity)context).findViewById(R.id.more_than_20);
						if(moreThan20!=null){
							((TextView)moreThan20.findViewById(R.id.text)).setText(
									LabelUtils.getTemplateString(context, R.string.more_than_4));
							moreThan20.setVisibility(View.VISIBLE);
							moreThan20.setOnTouchListener(new TouchConsumeListener(this));
							new Handler().postDelayed(new HideViewRunnable(this,moreThan20),2000l);
						}
						return ;
					}
					// Stale entries with this uid are removed first, so the person appears once
					// after the add below.
					for(int i = 0;i<toUsers.size();i++){
						JsonUser user = toUsers.get(i);
						if(user.uid.equals(colleague.uid)){
							toUsers.remove(user);
							i--;
						}
					}
					// Duplicate rows of the same person are marked selected so every copy shows
					// the check.
					for(int i = 0;i<getItems().size();i++){
						JsonElementTitle item = getItems().get(i);
						if(item instanceof JsonColleague 
								&&((JsonColleague)item).uid.equals(colleague.uid)
								&& item !=colleague ){
							((JsonColleague)item).is_selected = true;
						}
					}
					if(!toUsers.contains(colleague)){
						toUsers.add(colleague);
						select.updateConfirmButton();
					}
					checkView.setImageResource(R.drawable.login_agree);
				}
				// The toggle comes after both branches, so the flag still held the old value while
				// they ran.
				member.is_selected = !member.is_selected;	
		    	// Mirrors the new state into the linked list by uid and redraws it.
		    	if(linkedAdapter != null) {
		    		for(int i = 0;i<linkedAdapter.getItems().size();i++){
						JsonElementTitle item = linkedAdapter.getItems().get(i);
						if(item instanceof JsonColleague 
								&&((JsonColleague)item).uid.equals(colleague.uid)){
							((JsonColleague)item).is_selected = member.is_selected;
						}
					}
		    		linkedAdapter.notifyDataSetChanged();
		    	}
			}		
		}
	}
	
	/**
	 * One listener serves both the whole row and its phone icon; onClick tells them apart by view
	 * id.
	 */
	abstract class  BaseColleagueHolder implements View.OnClickListener{
		ColleagueListAdapter adapter = ColleagueListAdapter.this;
		public JsonColleague colleague;
		public TextView nameView;
		public ImageView iconView;
		public ImageView phoneView;
		public ImageView checkView;
		public ImageView bottomLine;
		public TextView departView;
		public TextView postView;
		View centerLine;
		public BaseColleagueHolder(View itemView) {
			nameView = (TextView)itemView.findViewById(R.id.colleague_name);
			iconView = (ImageView)itemView.findViewById(R.id.colleague_icon);
			phoneView = (ImageView)itemView.findViewById(R.id.tel);
			checkView = (ImageView)itemView.findViewById(R.id.is_checked);
			bottomLine = (ImageView)itemView.findViewById(R.id.bottom_line);
			departView = (TextView)itemView.findViewById(R.id.colleague_section);
			postView = (TextView)itemView.findViewById(R.id.position);
			centerLine = itemView.findViewById(R.id.center_line);
			phoneView.setOnClickListener(this);
			itemView.setOnClickListener(this);
		}
		
		void hideCheckBox(){
			checkView.setVisibility(View.GONE);
		}
		
		/**
		 * The avatar view is hidden but its image is still requested. The center divider is hidden
		 * when either depart or post is empty.
		 */
		void bind(int position){
			iconView.setVisibility(View.GONE);
			nameView.setText(colleague.name);

			phoneView.setVisibility(View.GONE);
			phoneView.setImageResource(R.drawable.colleague_phone);
			centerLine.setVisibility(View.VISIBLE);
			if((!TextUtils.isEmpty(colleague.depart))){
				String sector = colleague.depart ;
				departView.setText(sector);
			}else{
				// Setting the empty value still clears text left over from a reused view.
				departView.setText(colleague.depart);
				centerLine.setVisibility(View.GONE);
			}
			
			if((!TextUtils.isEmpty(colleague.post))){
				String poster = colleague.post;
				postView.setText(poster);
			} else {
				postView.setText(colleague.post);
				centerLine.setVisibility(View.GONE);
			}
			
			
			if(!TextUtils.isEmpty(colleague.icon)){
				iconView.setImageResource(R.drawable.default_face);
				ImageRequest selectImageRequest = 
						new ImageRequest(0,colleague.icon,currentUser.getCredential());
				bindImageTag(iconView,selectImageRequest);
			} else {
				iconView.setTag(null);
				iconView.setImageResource(R.drawable.default_face);
			}
			// Example: at position 3 of 5 rows, when row 4 is a header the bottom line is hidden;
			// the last row always shows it.
			if(getItems().size()-1>position 
					&& !isEnabled(position+1)){
				bottomLine.setVisibility(View.GONE);
			} else {
				bottomLine.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The tel branch needs an Activity to find the bottom dialog in the host layout.
			Activity ganttlayout = (Activity)context;
			switch (v.getId()) {
			case R.id.tel:
			{
				// Read from the phone view's tag, which bindItemView refreshes on each bind.
				JsonColleague colleague = (JsonColleague)v.getTag();
				if(!TextUtils.isEmpty(colleague.tel)
						||!TextUtils.isEmpty(colleague.mobile)){
					
					// Counts the non-empty numbers (0 to 2) so the dialog is configured for
					// exactly that many entries.
					int telNum = 0;
					BottomDialogNew dialog = 
							(BottomDialogNew)((Activity)context).findViewById(R.id.bottom_dialog_new);
					if(!TextUtils.isEmpty(colleague.tel)){
						telNum++;
					}
					if(!TextUtils.isEmpty(colleague.mobile)){
						telNum++;
					}
					
					dialog.setItemClickListener(new TelCallOptionSelectListener(this,colleague));
					dialog.setDismissListener(new TelSmsOptionSelectListener(this));
					if(telNum>0 && dialog!=null) {
						dialog.configure(false, "", 0, telNum);
						if(!TextUtils.isEmpty(colleague.tel)){
							// The extension is cut off the office number with its dash, e.g.
							// "010-1234-88" with extNo "88" is listed as "010-1234"; the mobile is
							// added with its flag set to true.
							dialog.addPhoneItem(ColleagueListAdapter.replaceLastOccurrence( colleague.tel,colleague.extNo,""), false);
						}
						if(!TextUtils.isEmpty(colleague.mobile)){
							dialog.addPhoneItem(colleague.mobile,true);
						}	
					}
					dialog.setVisibility(View.VISIBLE);
				}
			}
				
				break;
			default:
				// Any other view, the row itself included, gets the mode-specific tap handling.
				onItemClick(v);
				break;
			}
		}
		/**
		 * Each holder type defines what a row tap does.
		 */
		protected abstract void onItemClick(View v);
	}
	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.college);
	}

}
